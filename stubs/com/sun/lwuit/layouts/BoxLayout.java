/*
 * Stand-in for LWUIT's BoxLayout, which no package registry serves: along Y_AXIS, the one axis
 * the dialler asks for, each component takes the full width at its preferred height.
 */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;

public class BoxLayout extends Layout
{
  public static final int Y_AXIS = 2;

  public BoxLayout(int aAxis)
  {
  }

  public void layoutContainer(Container aParent)
  {
    int y = aParent.getY();
    for(int i = 0; i < aParent.getComponentCount(); i++)
    {
      Component c = aParent.getComponentAt(i);
      c.setBounds(aParent.getX(), y, aParent.getWidth(), c.getPreferredH());
      y += c.getHeight();
    }
  }
}
