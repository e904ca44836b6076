/*
 * Drives the running dialler like a user: digits tapped on the keypad list matching contacts of
 * the sample phone book, a tapped match dials its one number or opens a form to choose among
 * several, and contact photos are decoded from raw image bytes or Base64 text. Phone.start brings
 * the MIDlet up for the class, and clearNumber empties the number line before each test so that no
 * test depends on what an earlier one typed. Dialled numbers are read back in order with
 * Phone.nextUrl from the emulator's messages.
 */
package coan.dialler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import coan.util.ContactUtils;

import com.sun.lwuit.Button;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Display;
import com.sun.lwuit.Label;

import java.util.Arrays;
import java.util.Base64;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.PIM;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 3, 4, 5 and 7 on the running MIDlet and the sample phone book, and the photo decoding
 * that job 7 rests on.
 */
public class ContactsTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Before
    public void clearNumber() throws Exception {
        // The empty number line holds a single space, not "", so the loop stops there; each C
        // removes one character, as "43" goes to "4" and then to " ".
        while (!" ".equals(Phone.numberLine().getText())) {
            Phone.tap("C");
        }
    }

    /**
     * Collects the button texts in vector order; a Vector is a List, so the result compares equal
     * to Arrays.asList of the same texts.
     */
    private static List texts(Vector aButtons) {
        Vector texts = new Vector();
        for (int i = 0; i < aButtons.size(); i++) {
            texts.addElement(((Button)aButtons.elementAt(i)).getText());
        }
        return texts;
    }

    /**
     * Copies the match area in display order; texts casts each component, so every match has to be
     * a Button.
     */
    private static List matches() {
        Vector buttons = new Vector();
        for (int i = 0; i < Phone.matchArea().getComponentCount(); i++) {
            buttons.addElement(Phone.matchArea().getComponentAt(i));
        }
        return texts(buttons);
    }

    private static Button match(String aName) {
        // A missing name gives indexOf -1, and getComponentAt then throws instead of returning
        // some other button.
        return (Button)Phone.matchArea().getComponentAt(matches().indexOf(aName));
    }

    @Test
    public void keysFindEachMatchingContactOnce() throws Exception {
        // Each name appears once although a contact can be filed under several prefixes that start
        // with these digits.
        Phone.type("26");
        assertEquals(Arrays.asList(new String[] {"Anna", "Bo", "Cecilia"}), matches());
        Phone.tap("C");
        // One digit is left after C, and lookup needs two, so nothing is listed.
        assertEquals(0, matches().size());
        // The leading C empties the line before "32" is typed; "CC99" likewise removes both digits
        // before "99", which matches no one.
        Phone.type("C32");
        assertEquals(Arrays.asList(new String[] {"David"}), matches());
        Phone.type("CC99");
        assertEquals(0, matches().size());
    }

    @Test
    public void oneNumberIsDialledAtOnce() throws Exception {
        Phone.type("26");
        Phone.tap("Anna");
        assertEquals("tel:+46701234567", Phone.nextUrl());
    }

    @Test
    public void severalNumbersAreOfferedWithTheirTypes() throws Exception {
        Phone.type("26");
        Phone.tap("Bo");
        // The choice form's first component holds the question label; each number button reads the
        // type names, a space, a newline and then the number.
        Container choice = (Container)Display.getInstance().getCurrent().getComponentAt(0);
        assertEquals("Call Bo?", ((Label)choice.getComponentAt(0)).getText());
        assertEquals(Arrays.asList(new String[] {"Home \n+4681234567", "Work Preferred \n+4687654321",
                "Mobile \n+46709876543", "Cancel"}), texts(Phone.buttons()));
        Phone.tap("Work Preferred \n+4687654321");
        assertEquals("tel:+4687654321", Phone.nextUrl());
        // Choosing a number returns to the main form with the typed digits and their matches kept.
        assertSame(Phone.sMainForm, Display.getInstance().getCurrent());
        assertEquals(Arrays.asList(new String[] {"Anna", "Bo", "Cecilia"}), matches());

        Phone.tap("Bo");
        Phone.tap("Cancel");
        assertSame(Phone.sMainForm, Display.getInstance().getCurrent());
        // Cancel placed no call: the next one is Anna's.
        Phone.tap("Anna");
        assertEquals("tel:+46701234567", Phone.nextUrl());
    }

    @Test
    public void noNumberOffersOnlyCancel() throws Exception {
        // Erik has no number, so the choice form has only its Cancel button.
        Phone.type("37");
        Phone.tap("Erik");
        assertEquals(Arrays.asList(new String[] {"Cancel"}), texts(Phone.buttons()));
        Phone.tap("Cancel");
        assertSame(Phone.sMainForm, Display.getInstance().getCurrent());
    }

    @Test
    public void contactWithoutGivenNameShowsItsFamilyOrFormattedName() throws Exception {
        Phone.type("54");
        assertEquals(Arrays.asList(new String[] {"Lind"}), matches());
        Phone.type("CC48");
        // CC clears "54" first; "48" then matches a contact that is listed by its full formatted
        // name.
        assertEquals(Arrays.asList(new String[] {"Gustav Holm"}), matches());
    }

    @Test
    public void photoIsShownOnTheButton() throws Exception {
        // A label's preferred height is the larger of its text height and its icon height, plus
        // padding, so the photo outweighs one line of text.
        Phone.type("26");
        // The 32 pixel photo makes Cecilia's button taller than a button of text alone.
        assertTrue(match("Cecilia").getHeight() > match("Anna").getHeight() + 10);
    }

    @Test
    public void photoIsDecodedFromImageBytesOrBase64() throws Exception {
        // Takes the first contact of the sample file that has a photo; if none has one,
        // nextElement throws and the test fails.
        byte[] base64 = null;
        Enumeration e = PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY, "stubs/contacts.vcf").items();
        while (base64 == null) {
            Contact c = (Contact)e.nextElement();
            base64 = c.countValues(Contact.PHOTO) > 0 ? c.getBinary(Contact.PHOTO, 0) : null;
        }
        // The stored value is Base64 text, so the first call decodes Base64, and the second, given
        // the bytes that java.util.Base64 yields, reads the image directly.
        assertNotNull(ContactUtils.decodeImage(base64));
        assertNotNull(ContactUtils.decodeImage(Base64.getDecoder().decode(base64)));
    }

    @Test
    public void photoThatIsNeitherShowsTheError() throws Exception {
        // Bytes that are neither an image nor Base64 give null and open an error dialog titled
        // with the exception's class name; Ok closes it back to the main form.
        assertNull(ContactUtils.decodeImage("no photo".getBytes()));
        Dialog dialog = (Dialog)Display.getInstance().getCurrent();
        assertEquals("IOException", ((Label)dialog.getComponentAt(0)).getText());
        Phone.tap("Ok");
        assertSame(Phone.sMainForm, Display.getInstance().getCurrent());
    }
}
