/*
 * Stand-in for LWUIT's Command, which no package registry serves: a named action that a form
 * puts on one of the phone's soft keys as a MIDP command.
 */
package com.sun.lwuit;

public class Command
{
  private final String iName;
  final javax.microedition.lcdui.Command iSoftKey;

  public Command(String aName, int aId)
  {
    iName = aName;
    iSoftKey = new javax.microedition.lcdui.Command(aName, javax.microedition.lcdui.Command.SCREEN, 1);
  }

  public String getCommandName()
  {
    return iName;
  }
}
