/*
 * Stand-in for LWUIT's Form, which no package registry serves: the container that fills the
 * screen while it is shown, with its commands on the soft keys.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Vector;

public class Form extends Container
{
  final Vector iCommands = new Vector();
  private Vector iCommandListeners = new Vector();

  public void addCommand(Command aCommand)
  {
    iCommands.addElement(aCommand);
  }

  public void addCommandListener(ActionListener aListener)
  {
    iCommandListeners.addElement(aListener);
  }

  void commandChosen(javax.microedition.lcdui.Command aSoftKey)
  {
    for(int i = 0; i < iCommands.size(); i++)
    {
      Command command = (Command)iCommands.elementAt(i);
      if(command.iSoftKey == aSoftKey)
        fireActionEvent(iCommandListeners, new ActionEvent(command));
    }
  }

  public void show()
  {
    Display.getInstance().setCurrent(this);
  }

  /**
   * Goes back to this form; the stand-in has no transitions, so it is shown as by show().
   */
  public void showBack()
  {
    show();
  }
}
