/*
 * Runs the dialler in headless MicroEmulator and gives the tests a phone to work: start records
 * every println line and emulator message, launches the MIDlet and waits for the phone book and
 * the first form. tap finds a button of the current form by its text and presses and releases the
 * pointer at its centre, and handled then queues a task on the MIDlet's display and waits until it
 * has run, so the tap's effects are visible when tap returns. The static vectors are filled by the
 * MIDlet's threads and read by the test thread.
 */
package coan.dialler;

import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Button;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;

import java.io.PrintStream;
import java.util.Vector;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts the dialler in headless MicroEmulator as the phone starts it, on the sample phone book,
 * and taps its screen and soft keys through the emulator's input.
 */
class Phone {
    /**
     * Every line printed with println(String) since start; a Vector, since the MIDlet's threads
     * add while tests read.
     */
    static final Vector sPrinted = new Vector();
    /**
     * Text of each emulator message in arrival order; nextUrl takes them from the front as a
     * queue.
     */
    static final Vector sMessages = new Vector();
    /**
     * The form that was current once start finished waiting; tests compare the current form with
     * it to see that a dialog or choice has closed.
     */
    static Form sMainForm;

    static void start() throws Exception {
        System.setOut(new PrintStream(System.out, true) {
            // Only println(String) calls are recorded; other print and println overloads pass
            // through without being added.
            public void println(String aLine) {
                sPrinted.addElement(aLine);
                super.println(aLine);
            }
        });
        Message.addListener(new MessageListener() {
            public void showMessage(int aLevel, String aTitle, String aText, Throwable aThrowable) {
                sMessages.addElement(aText);
            }
        });
        Headless.main(new String[] {"--appclassloader", "system", CoanDiallerLwuitMIDlet.class.getName()});
        waitUntil(new Condition() {
            boolean holds() {
                // Both the printed line and a current form must be present; the form then becomes
                // sMainForm.
                return sPrinted.contains("Directory built") && Display.getInstance().getCurrent() != null;
            }
        });
        sMainForm = Display.getInstance().getCurrent();
    }

    static abstract class Condition {
        abstract boolean holds();
    }

    static void waitUntil(Condition aCondition) throws InterruptedException {
        // At most 100 polls 50 ms apart, about five seconds; the final assert makes a condition
        // that never holds fail the test instead of hanging it.
        for (int i = 0; i < 100 && !aCondition.holds(); i++) {
            Thread.sleep(50);
        }
        assertTrue(aCondition.holds());
    }

    static Label numberLine() {
        // Index 1 is the number line and index 0 the match area, as the MIDlet added them to its
        // main form.
        return (Label)sMainForm.getComponentAt(1);
    }

    static Container matchArea() {
        return (Container)sMainForm.getComponentAt(0);
    }

    /**
     * The buttons of the current form, in the order they were added.
     */
    static Vector buttons() {
        Vector buttons = new Vector();
        addButtons(Display.getInstance().getCurrent(), buttons);
        return buttons;
    }

    /**
     * Depth first in add order, so the buttons of a nested container appear where that container
     * stands, such as the keypad grid row by row.
     */
    private static void addButtons(Container aContainer, Vector aButtons) {
        for (int i = 0; i < aContainer.getComponentCount(); i++) {
            Component c = aContainer.getComponentAt(i);
            if (c instanceof Button) {
                aButtons.addElement(c);
            } else if (c instanceof Container) {
                addButtons((Container)c, aButtons);
            }
        }
    }

    /**
     * Taps the middle of the button with this text and waits until the MIDlet has handled it.
     */
    static void tap(String aText) throws InterruptedException {
        // The first button with exactly this text wins; tap(" ") thus always hits the first of the
        // two blank keys.
        Vector buttons = buttons();
        for (int i = 0; i < buttons.size(); i++) {
            Button b = (Button)buttons.elementAt(i);
            if (aText.equals(b.getText())) {
                // Integer division picks the centre, for example x 10 and width 25 give 22, which
                // is inside the half-open bounds that hit testing uses.
                int x = b.getX() + b.getWidth() / 2, y = b.getY() + b.getHeight() / 2;
                DisplayAccess da = MIDletBridge.getMIDletAccess().getDisplayAccess();
                da.pointerPressed(x, y);
                // The display counts a tap only when press and release land on the same button.
                da.pointerReleased(x, y);
                handled();
                return;
            }
        }
        throw new AssertionError("No button " + aText);
    }

    /**
     * Each character is one key label, so "C32" taps C, then 3, then 2.
     */
    static void type(String aKeys) throws InterruptedException {
        for (int i = 0; i < aKeys.length(); i++) {
            tap(aKeys.substring(i, i + 1));
        }
    }

    /**
     * The soft key that shows this command's name, or null.
     */
    static SoftButton softKey(String aName) {
        Vector keys = DeviceFactory.getDevice().getSoftButtons();
        for (int i = 0; i < keys.size(); i++) {
            SoftButton key = (SoftButton)keys.elementAt(i);
            // Soft buttons without a command are skipped.
            if (key.getCommand() != null && aName.equals(key.getCommand().getLabel())) {
                return key;
            }
        }
        return null;
    }

    static void pressSoftKey(String aName) throws InterruptedException {
        J2SEInputMethod input = (J2SEInputMethod)DeviceFactory.getDevice().getInputMethod();
        // The soft button is pressed as a device button through the J2SE input method, with '\0'
        // as its key character.
        input.buttonPressed((J2SEButton)softKey(aName), '\0');
        handled();
    }

    /**
     * Waits until the MIDlet's display has run every event put before this call.
     */
    private static void handled() throws InterruptedException {
        final Vector done = new Vector();
        // callSerially runs the task after events already queued for the display, so its running
        // shows that the press was handled.
        MIDletBridge.getMIDletAccess().getDisplayAccess().getDisplay().callSerially(new Runnable() {
            public void run() {
                done.addElement(this);
            }
        });
        waitUntil(new Condition() { boolean holds() { return !done.isEmpty(); } });
    }

    /**
     * The next URL that the phone was asked to handle.
     */
    static String nextUrl() throws InterruptedException {
        // Waits for a message, removes the oldest and returns what follows "URL: ", which the
        // message text has to contain.
        waitUntil(new Condition() { boolean holds() { return !sMessages.isEmpty(); } });
        String text = (String)sMessages.elementAt(0);
        sMessages.removeElementAt(0);
        return text.substring(text.indexOf("URL: ") + 5);
    }
}
