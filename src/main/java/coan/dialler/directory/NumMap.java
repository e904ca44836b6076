/*
 * Holds one phone number of a contact, stored with all spaces removed, plus a T9 map built from
 * the contact by T9.createT9Map. matches is true exactly when the pattern is a key of that map.
 */
package coan.dialler.directory;

import coan.util.T9;

import java.util.Hashtable;

import javax.microedition.pim.Contact;

class NumMap extends ContactMatch {
    private final String iPhone;
    private Hashtable iT9Map;
    
    public String getNumber() {
    	return iPhone;
    }
    
    NumMap(String aPhone, Contact aContact) {
        super(aContact);
        // For example, " 070 12 34 " becomes "0701234".
        String phone = aPhone.trim();
        int pos = phone.indexOf(' ');
        while (pos != -1) {
            phone = phone.substring(0, pos) + phone.substring(pos+1);
            pos = phone.indexOf(' ');
        }
        iPhone = phone;
        iT9Map = T9.createT9Map(aContact);
    }
    
    public boolean matches(String aPattern) {
        return iT9Map.containsKey(aPattern);
    }
}
