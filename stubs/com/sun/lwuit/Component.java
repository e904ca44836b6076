/*
 * Stand-in for LWUIT's Component, which no package registry serves: a rectangle on the
 * stand-in's one MIDP Canvas that a layout places, with a preferred size and a paint method.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Component
{
  public static final int CENTER = 4;
  /**
   * Held while the components are changed, laid out, painted or hit: taps, photo readers and the
   * directory build each come on their own thread.
   */
  static final Object LOCK = new Object();

  private int iX, iY, iWidth, iHeight;
  Container iParent;

  public Container getParent()
  {
    return iParent;
  }

  public int getX()
  {
    return iX;
  }

  public int getY()
  {
    return iY;
  }

  public int getWidth()
  {
    return iWidth;
  }

  public int getHeight()
  {
    return iHeight;
  }

  public void setBounds(int aX, int aY, int aWidth, int aHeight)
  {
    iX = aX;
    iY = aY;
    iWidth = aWidth;
    iHeight = aHeight;
  }

  public int getPreferredW()
  {
    return 0;
  }

  public int getPreferredH()
  {
    return 0;
  }

  boolean contains(int aX, int aY)
  {
    return aX >= iX && aY >= iY && aX < iX + iWidth && aY < iY + iHeight;
  }

  void paint(Graphics aGraphics)
  {
  }

  void repaint()
  {
    Display display = Display.getInstance();
    if(display != null)
      display.repaint();
  }

  /**
   * Calls each listener in order until one consumes the event.
   */
  static void fireActionEvent(Vector aListeners, ActionEvent aEvent)
  {
    for(int i = 0; i < aListeners.size() && !aEvent.isConsumed(); i++)
      ((ActionListener)aListeners.elementAt(i)).actionPerformed(aEvent);
  }
}
