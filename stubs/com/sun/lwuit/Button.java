/*
 * Stand-in for LWUIT's Button, which no package registry serves: a framed Label that a tap on
 * the screen activates, calling its listeners with an ActionEvent whose source is the button.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Button extends Label
{
  private Vector iListeners = new Vector();

  public Button(String aText)
  {
    super(aText);
  }

  public void addActionListener(ActionListener aListener)
  {
    iListeners.addElement(aListener);
  }

  void pressed()
  {
    fireActionEvent(iListeners, new ActionEvent(this));
  }

  void paint(Graphics aGraphics)
  {
    aGraphics.setColor(0xDDDDEE);
    aGraphics.fillRect(getX() + 1, getY() + 1, getWidth() - 2, getHeight() - 2);
    aGraphics.setColor(0x666688);
    aGraphics.drawRect(getX() + 1, getY() + 1, getWidth() - 3, getHeight() - 3);
    super.paint(aGraphics);
  }
}
