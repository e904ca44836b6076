/*
 * Pairs a contact with its image, which is fetched once through ContactUtils in the constructor
 * and then returned as stored on every call.
 */
package coan.dialler.directory;

import coan.util.ContactUtils;

import com.sun.lwuit.Image;

import javax.microedition.pim.Contact;

public class ContactMatch implements DirectoryMatch {
    private final Contact iContact;
    private Image iImage;
	public ContactMatch(Contact aContact) {
		iContact = aContact;
		iImage = ContactUtils.getImage(iContact);
	}
	public Contact getContact() {
		return iContact;
	}
    public Image getContactImage() {
    	return iImage;
    }

}
