/*
 * Stand-in for LWUIT's ActionEvent, which no package registry serves: what was activated, a
 * button or a command; a listener that consumes it keeps it from the listeners after it.
 */
package com.sun.lwuit.events;

import com.sun.lwuit.Command;

public class ActionEvent
{
  private final Object iSource;
  private boolean iConsumed;

  public ActionEvent(Object aSource)
  {
    iSource = aSource;
  }

  public Object getSource()
  {
    return iSource;
  }

  public Command getCommand()
  {
    return iSource instanceof Command ? (Command)iSource : null;
  }

  public void consume()
  {
    iConsumed = true;
  }

  public boolean isConsumed()
  {
    return iConsumed;
  }
}
