package coan.dialler;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts. startApp runs startMIDlet once, so a MIDlet resumed after a
 * pause keeps the screen it built; exitMIDlet ends it.
 */
public abstract class CoanDiallerMIDlet extends MIDlet {
    private boolean iStarted;

    public abstract void startMIDlet();

    protected void startApp() {
        if (!iStarted) {
            iStarted = true;
            startMIDlet();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean aUnconditional) {
    }

    protected void exitMIDlet() {
        destroyApp(true);
        notifyDestroyed();
    }
}
