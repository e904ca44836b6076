/*
 * Stand-in for LWUIT's BorderLayout, which no package registry serves: NORTH and SOUTH take
 * the full width at their preferred height, CENTER gets the space between.
 */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;

public class BorderLayout extends Layout
{
  public static final String NORTH = "North";
  public static final String CENTER = "Center";
  public static final String SOUTH = "South";

  private Component iNorth, iCenter, iSouth;

  public void addLayoutComponent(Object aConstraint, Component aComponent, Container aParent)
  {
    if(NORTH.equals(aConstraint))
      iNorth = aComponent;
    else if(SOUTH.equals(aConstraint))
      iSouth = aComponent;
    else
      iCenter = aComponent;
  }

  public void layoutContainer(Container aParent)
  {
    int x = aParent.getX(), y = aParent.getY(), width = aParent.getWidth();
    int top = y, bottom = y + aParent.getHeight();
    if(iNorth != null)
    {
      iNorth.setBounds(x, top, width, iNorth.getPreferredH());
      top += iNorth.getHeight();
    }
    if(iSouth != null)
    {
      bottom -= iSouth.getPreferredH();
      iSouth.setBounds(x, bottom, width, iSouth.getPreferredH());
    }
    if(iCenter != null)
      iCenter.setBounds(x, top, width, Math.max(0, bottom - top));
  }
}
