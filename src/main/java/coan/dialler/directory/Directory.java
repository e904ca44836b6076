/*
 * Reads the phone's contacts on a background thread started by the constructor and indexes them
 * two ways: iNumMap holds one NumMap per phone number, and iT9Map maps key patterns to vectors of
 * matches filled by T9.addT9MapEntries. Callers may look up patterns through getMatches(String) at
 * any time. Before the build finishes they see only what has been added so far, and null for any
 * pattern without an entry. An optional observer is told about each contact as it is read.
 */
package coan.dialler.directory;

import coan.util.T9;
import coan.util.UtilUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMItem;

public class Directory implements Runnable {
	
    private Vector iNumMap = new Vector();
    private ContactList iContacts;
    private DirectoryBuildObserver iObserver;
    private Hashtable iT9Map = new Hashtable();
    
    public Directory() {
    	// Because the thread starts inside the constructor, an observer set afterwards may miss
    	// the first reports.
    	new Thread(this, "buildDirectory").start();
    }
    
    public void setObserver(DirectoryBuildObserver aObserver) {
    	iObserver = aObserver;
    }
    
    private String[] getNumbers(Contact c) {
        String[] numbers = new String[c.countValues(Contact.TEL)];
        for (int i=0; i < numbers.length; i++) {
            numbers[i] = c.getString(Contact.TEL, i);
        }
        return numbers;
    }

    private void buildDirectory() {
    	PIM pim = PIM.getInstance();
    	// Only the first list that stores phone numbers as strings is indexed. Lists that fail
    	// this test are closed, and a PIMException on one list is printed before the next list is
    	// tried.
    	String[] contactLists = pim.listPIMLists(PIM.CONTACT_LIST);
		ContactList contacts = null;
        for (int i=0; i < contactLists.length; i++) {
			try {
				contacts  = (ContactList)pim.openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY, contactLists[i]);
				//Find first contact list that supports phone numbers
				if (contacts.isSupportedField(Contact.TEL) && contacts.getFieldDataType(Contact.TEL) == PIMItem.STRING) {
					int numContacts = UtilUtils.count(contacts.items());
					for (Enumeration e=contacts.items(); e.hasMoreElements();) {
						Contact c = (Contact)e.nextElement();
						// Numbers are walked from the last index down, so each contact's numbers
						// enter iNumMap in reverse order.
						for (int j=c.countValues(Contact.TEL) - 1; j >= 0; j--) {
							iNumMap.addElement(new NumMap(c.getString(Contact.TEL, j), c));
						}
						T9.addT9MapEntries(iT9Map, c, createMatch(c));
						if (iObserver != null) {
							// The arguments are the list name, the list's index i and the contact
							// total counted before the loop.
							iObserver.report(contactLists[i], i, numContacts);
						}
					}
					// Leaving the loop here keeps this list open and held in contacts, which is
					// then stored in iContacts.
					break;
				}
				contacts.close();
				contacts = null;
				
			} catch (PIMException ex) {
				ex.printStackTrace();
			}
        }
        // These entries are added only when no number was read, a list with string phone numbers
        // was found and the platform property equals "j2me".
        if (iNumMap.isEmpty() && contacts != null && System.getProperty("microedition.platform").equals("j2me")) {
	        // These sample contacts go into iNumMap only, so iT9Map, which getMatches(String)
	        // reads, gets no entries for them.
	        iNumMap.addElement(new NumMap("12345", fake(contacts, "Anders")));
	        iNumMap.addElement(new NumMap("112345", fake(contacts, "Bengt")));
	        iNumMap.addElement(new NumMap("1112345", fake(contacts, "Cecil")));
	        iNumMap.addElement(new NumMap("11112345", fake(contacts, "David")));
	        iNumMap.addElement(new NumMap("1222345", fake(contacts, "Erik")));
	        iNumMap.addElement(new NumMap("12222345", fake(contacts, "Gustav")));
	        iNumMap.addElement(new NumMap("122345", fake(contacts, "Henrik")));
	        iNumMap.addElement(new NumMap("12333345", fake(contacts, "Ivar")));
	        iNumMap.addElement(new NumMap("1234445", fake(contacts, "Jonas")));
    	    iNumMap.addElement(new NumMap("1234445", fake(contacts, "Kalle")));
    	    iNumMap.addElement(new NumMap("123445", fake(contacts, "Lars")));
    	    iNumMap.addElement(new NumMap("1234555", fake(contacts, "Magnus")));
    	    iNumMap.addElement(new NumMap("123456789", fake(contacts, "Niklas")));
    	    iNumMap.addElement(new NumMap("712345", fake(contacts, "Ola")));
    	    iNumMap.addElement(new NumMap("172345", fake(contacts, "Peter")));
    	    iNumMap.addElement(new NumMap("127345", fake(contacts, "Quintus")));
    	    iNumMap.addElement(new NumMap("123745", fake(contacts, "Robert")));
    	    iNumMap.addElement(new NumMap("123475", fake(contacts, "Sven")));
        }
        iContacts = contacts;
    }

	/**
	 * Builds a contact in the given list whose NAME array holds five values in order. Only
	 * lowercase vowels are replaced with 'i', so for "Anders" the values are "Anders",
	 * "Andersson", "Andirs", "Mr" and "S.O.B".
	 */
	private Contact fake(ContactList aCl, String aName) {
		Contact c = aCl.createContact();
		String[] a = new String[]{aName, aName+"son", 
				aName.replace('a','i').replace('o','i').replace('u','i').replace('e','i').replace('y','i'),
				"Mr", "S.O.B"};
		c.addStringArray(Contact.NAME, 0, a);
		return c;
	}
    
    public void run() {
        buildDirectory();
        System.out.println("Directory built");
    }

    private Vector findMatches(Enumeration e, String aPattern) {
        Vector v = new Vector();
        for (;e.hasMoreElements();) {
            NumMap nm = (NumMap)e.nextElement();
            if (nm.matches(aPattern)) {
                v.addElement(nm);
            }
        }
        return v;
    }
    
    public Vector getMatches(String aPattern) {
    	return (Vector)iT9Map.get(aPattern);
    }
    
    /**
     * With no earlier matches the full T9 lookup is used. Otherwise the earlier matches are
     * narrowed by NumMap.matches, so aMatches must hold NumMap objects.
     */
    private Vector getMatches(String aPattern, Vector aMatches) {
    	Vector v = null;
        if (aMatches.isEmpty()) {
            v = getMatches(aPattern);
        } else {
            v = findMatches(aMatches.elements(), aPattern);
        }
        return v;
        
    }

    /**
     * Returns the first of the contact's numbers that contains aNumber anywhere, or null if none
     * does. For example, numbers {"0701234", "555"} with "123" give "0701234".
     */
    public String getMatchingNumber(Contact c, String aNumber) {
        String[] number = getNumbers(c);
        for (int i=0; i < number.length; i++) {
            if (number[i].indexOf(aNumber) != -1) {
               return number[i]; 
            }
        }
        return null;
    }
    
    
    private static DirectoryMatch createMatch(Contact c) {
    	return new ContactMatch(c);
    }
}
