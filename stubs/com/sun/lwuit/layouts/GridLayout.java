/*
 * Stand-in for LWUIT's GridLayout, which no package registry serves: rows by columns of equal
 * cells, filled row by row.
 */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Container;

public class GridLayout extends Layout
{
  private final int iRows, iColumns;

  public GridLayout(int aRows, int aColumns)
  {
    iRows = aRows;
    iColumns = aColumns;
  }

  public void layoutContainer(Container aParent)
  {
    int width = aParent.getWidth() / iColumns, height = aParent.getHeight() / iRows;
    for(int i = 0; i < aParent.getComponentCount(); i++)
    {
      aParent.getComponentAt(i).setBounds(aParent.getX() + i % iColumns * width,
                                          aParent.getY() + i / iColumns * height, width, height);
    }
  }

  /**
   * Every cell as big as the biggest component wants.
   */
  public int[] getPreferredSize(Container aParent)
  {
    int[] size = new int[2];
    for(int i = 0; i < aParent.getComponentCount(); i++)
    {
      size[0] = Math.max(size[0], aParent.getComponentAt(i).getPreferredW());
      size[1] = Math.max(size[1], aParent.getComponentAt(i).getPreferredH());
    }
    size[0] *= iColumns;
    size[1] *= iRows;
    return size;
  }
}
