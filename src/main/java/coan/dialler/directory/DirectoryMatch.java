/*
 * Supplies a matched contact together with its image for display.
 */
package coan.dialler.directory;

import com.sun.lwuit.Image;

import javax.microedition.pim.Contact;

public interface DirectoryMatch {
	Contact getContact();
	Image getContactImage();
}
