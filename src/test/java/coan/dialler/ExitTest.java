/*
 * Starts the dialler, presses its Exit soft key and waits until the emulator no longer reports
 * that MIDlet instance as current.
 */
package coan.dialler;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 8: the Exit soft key ends the MIDlet.
 */
public class ExitTest {
    @Test
    public void exitEndsTheMIDlet() throws Exception {
        Phone.start();
        // Kept so the wait compares by identity: any other value, null included, counts as the
        // dialler having ended.
        final Object dialler = MIDletBridge.getCurrentMIDlet();
        assertSame(CoanDiallerLwuitMIDlet.class, dialler.getClass());
        Phone.pressSoftKey("Exit");
        Phone.waitUntil(new Phone.Condition() {
            boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != dialler;
            }
        });
        assertNotSame(dialler, MIDletBridge.getCurrentMIDlet());
    }
}
