/*
 * Handles every button press on the dialler. Keypad presses update the number label and rebuild
 * the match buttons. A press on a contact button places a call, either directly for a contact with
 * one phone number or through a number-choice form otherwise.
 */
package coan.dialler;

import coan.dialler.directory.DirectoryMatch;
import coan.dialler.lwuit.ContactButton;
import coan.dialler.lwuit.NumberSelectionContainer;

import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Enumeration;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.pim.Contact;

class LwuitController extends ControllerBase implements ActionListener {
	private CoanDiallerLwuitMIDlet iMIDlet;
	private Label iNumber;
	private Container iMatchContainer;
	private NumberSelectionContainer iNumberSelector;
	private Form iReturnToForm;
	public LwuitController(CoanDiallerLwuitMIDlet midlet) {
		iMIDlet = midlet;
	}
	
	public void setNumberDisplay(Label aLabel) {
		iNumber = aLabel;
	}
	
	public void setMatchContainer(Container aContainer) {
		iMatchContainer = aContainer;
	}
	
	/**
	 * Hands a tel: URI to the platform, and if the platform refuses, shows an error dialog that
	 * closes itself after 5000 ms.
	 */
	private void callNumber(String aNumber) {
		try {
			iMIDlet.platformRequest("tel:" + aNumber);
		} catch (ConnectionNotFoundException cnfe) {
			Dialog.show("Error", "Unable to place call" + cnfe.getMessage(), Dialog.TYPE_ERROR, null, "Too bad", null, 5000);
		}
	}
	
	public void actionPerformed(ActionEvent evt) {
		Object o = evt.getSource();
		if (o instanceof ContactButton) {
			ContactButton cb = (ContactButton)o;
			Contact c = cb.getContact();
			int num = c.countValues(Contact.TEL);
			// Any count other than one, zero included, goes to the choice form.
			if (num == 1) {
				callNumber(cb.getNumber(0));
			} else {
				Form f = new Form();
				iNumberSelector = new NumberSelectionContainer(cb);
				f.addComponent(iNumberSelector);
				iNumberSelector.addButtonActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						Object o = evt.getSource();
						if (o instanceof Button) {
							Button b = (Button)o;
							if (iNumberSelector.contains(b)) {
								if (!iNumberSelector.isCancelButton(b)) {
									callNumber(iNumberSelector.getNumberOfButton(b));
								}
								// Both a call and cancel return to the form that was current when
								// the choice form opened.
								iReturnToForm.showBack();
								iNumberSelector = null;
							}
						}
					}
				});
				// Saved before show, since show makes the new form current.
				iReturnToForm = Display.getInstance().getCurrent();
				f.show();
			}
			// Returning skips the rebuild below, so the match list stays as it was.
			return;
		}
		else if (o instanceof Button) {
			Button b = (Button)o;
			String oldnum = iNumber.getText();
			String newnum = handleKeyPress(oldnum, b.getText());
			iNumber.setText(newnum);
		}
		// The match buttons are rebuilt from scratch each time, and each one listens back to this
		// controller so that a tap lands in the ContactButton branch above.
		iMatchContainer.removeAll();
		if (haveMatches()) {
			for (Enumeration em=getMatches(); em.hasMoreElements();) {
				DirectoryMatch nm = (DirectoryMatch)em.nextElement();
				ContactButton mb = new ContactButton(nm.getContact(), nm.getContactImage()); 
				mb.addActionListener(this);
				iMatchContainer.addComponent(mb);
			}
		}
		iMatchContainer.revalidate();
		iMIDlet.revalidate();
	}
	
}
