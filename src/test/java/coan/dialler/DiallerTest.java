/*
 * Checks the keypad screen right after start, how key taps edit the number line, and the lookup
 * rules of a ControllerBase called directly, without the screen.
 */
package coan.dialler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.lwuit.Button;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 1 and 2 of the dialler on the running MIDlet, and the key rules that they rest on.
 */
public class DiallerTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void startShowsEmptyNumberKeypadAndExit() {
        assertEquals(" ", Phone.numberLine().getText());
        assertEquals(0, Phone.matchArea().getComponentCount());
        Vector keys = Phone.buttons();
        // Fifteen labels: twelve digit and symbol keys, two blank keys and C; tapping a blank key
        // leaves the number unchanged.
        String labels = "123456789*0#  C";
        assertEquals(labels.length(), keys.size());
        for (int i = 0; i < keys.size(); i++) {
            Button key = (Button)keys.elementAt(i);
            Button first = (Button)keys.elementAt(0);
            assertEquals(labels.substring(i, i + 1), key.getText());
            // 5 rows of 3, filled row by row.
            assertEquals(first.getX() + i % 3 * first.getWidth(), key.getX());
            // For example i = 7 (key "8") is column 7 % 3 = 1 and row 7 / 3 = 2, one key width
            // right of and two key heights below the first key; this holds only while all keys
            // share one size.
            assertEquals(first.getY() + i / 3 * first.getHeight(), key.getY());
        }
        assertNotNull(Phone.softKey("Exit"));
    }

    @Test
    public void tapsEditTheNumberLine() throws Exception {
        Phone.type("43");
        assertEquals("43", Phone.numberLine().getText());
        Phone.tap("C");
        assertEquals("4", Phone.numberLine().getText());
        Phone.tap(" ");
        assertEquals("4", Phone.numberLine().getText());
        Phone.tap("C");
        assertEquals(" ", Phone.numberLine().getText());
    }

    @Test
    public void lookupNeedsTwoCharactersAndAKnownKey() throws Exception {
        // handleKeyPress takes the current text and the tapped key and returns the new text; the
        // first lookup is retried for up to five seconds until "26" gives three matches.
        final ControllerBase controller = new ControllerBase();
        Phone.waitUntil(new Phone.Condition() {
            boolean holds() {
                return "26".equals(controller.handleKeyPress("2", "6")) && controller.numMatches() == 3;
            }
        });
        // C shortens "26" to "2", too short for a lookup, so getMatches gives null.
        assertEquals("2", controller.handleKeyPress("26", "C"));
        assertFalse(controller.haveMatches());
        assertNull(controller.getMatches());
        // "99" is long enough but no contact matches, so the count is zero.
        assertEquals("99", controller.handleKeyPress("9", "9"));
        assertFalse(controller.haveMatches());
        assertEquals(0, controller.numMatches());
    }
}
