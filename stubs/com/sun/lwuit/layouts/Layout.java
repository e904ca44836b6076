/*
 * Stand-in for LWUIT's Layout, which no package registry serves: places a container's components
 * inside its bounds. The preferred size is that of the components stacked one under the other.
 */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;

public abstract class Layout
{
  public abstract void layoutContainer(Container aParent);

  public void addLayoutComponent(Object aConstraint, Component aComponent, Container aParent)
  {
  }

  /**
   * The width and height that the components want.
   */
  public int[] getPreferredSize(Container aParent)
  {
    int[] size = new int[2];
    for(int i = 0; i < aParent.getComponentCount(); i++)
    {
      size[0] = Math.max(size[0], aParent.getComponentAt(i).getPreferredW());
      size[1] += aParent.getComponentAt(i).getPreferredH();
    }
    return size;
  }
}
