/*
 * Stand-in for LWUIT's FlowLayout, which no package registry serves: components at their
 * preferred size, left to right, starting a new row where the next one doesn't fit.
 */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;

public class FlowLayout extends Layout
{
  public void layoutContainer(Container aParent)
  {
    int x = 0, y = 0, rowHeight = 0;
    for(int i = 0; i < aParent.getComponentCount(); i++)
    {
      Component c = aParent.getComponentAt(i);
      int width = Math.min(c.getPreferredW(), aParent.getWidth());
      if(x > 0 && x + width > aParent.getWidth())
      {
        x = 0;
        y += rowHeight;
        rowHeight = 0;
      }
      c.setBounds(aParent.getX() + x, aParent.getY() + y, width, c.getPreferredH());
      x += width;
      rowHeight = Math.max(rowHeight, c.getHeight());
    }
  }
}
