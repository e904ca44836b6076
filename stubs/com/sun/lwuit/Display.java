/*
 * Stand-in for LWUIT's Display, which no package registry serves: one MIDP Canvas, made current
 * on the MIDlet's display by init, that paints the form last shown, turns taps into button
 * presses and soft-key commands into form commands.
 */
package com.sun.lwuit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Display
{
  private static Display sInstance;
  private final Screen iScreen = new Screen();
  private Form iCurrent;

  public static void init(Object aMIDlet)
  {
    sInstance = new Display();
    javax.microedition.lcdui.Display.getDisplay((MIDlet)aMIDlet).setCurrent(sInstance.iScreen);
  }

  public static Display getInstance()
  {
    return sInstance;
  }

  public Form getCurrent()
  {
    return iCurrent;
  }

  void setCurrent(Form aForm)
  {
    synchronized(Component.LOCK)
    {
      if(iCurrent != null)
      {
        for(int i = 0; i < iCurrent.iCommands.size(); i++)
          iScreen.removeCommand(((Command)iCurrent.iCommands.elementAt(i)).iSoftKey);
      }
      iCurrent = aForm;
      for(int i = 0; i < aForm.iCommands.size(); i++)
        iScreen.addCommand(((Command)aForm.iCommands.elementAt(i)).iSoftKey);
      aForm.setBounds(0, 0, iScreen.getWidth(), iScreen.getHeight());
      aForm.revalidate();
    }
  }

  void repaint()
  {
    iScreen.repaint();
  }

  private class Screen extends Canvas implements CommandListener
  {
    private Component iPressed;

    Screen()
    {
      setCommandListener(this);
    }

    protected void paint(Graphics aGraphics)
    {
      synchronized(Component.LOCK)
      {
        aGraphics.setColor(0xFFFFFF);
        aGraphics.fillRect(0, 0, getWidth(), getHeight());
        if(iCurrent != null)
          iCurrent.paint(aGraphics);
      }
    }

    private Component componentAt(int aX, int aY)
    {
      synchronized(Component.LOCK)
      {
        return iCurrent == null ? null : iCurrent.componentAt(aX, aY);
      }
    }

    protected void pointerPressed(int aX, int aY)
    {
      iPressed = componentAt(aX, aY);
    }

    /**
     * A tap is a press and a release on the same button.
     */
    protected void pointerReleased(int aX, int aY)
    {
      Component released = componentAt(aX, aY);
      if(released == iPressed && released instanceof Button)
        ((Button)released).pressed();
      iPressed = null;
    }

    public void commandAction(javax.microedition.lcdui.Command aCommand, Displayable aDisplayable)
    {
      if(iCurrent != null)
        iCurrent.commandChosen(aCommand);
    }
  }
}
