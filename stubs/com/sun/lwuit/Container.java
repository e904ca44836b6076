/*
 * Stand-in for LWUIT's Container, which no package registry serves: components placed by a
 * layout, FlowLayout unless another is given. Nothing scrolls in this stand-in.
 */
package com.sun.lwuit;

import com.sun.lwuit.layouts.FlowLayout;
import com.sun.lwuit.layouts.Layout;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Container extends Component
{
  private Vector iComponents = new Vector();
  private Layout iLayout;

  public Container()
  {
    this(new FlowLayout());
  }

  public Container(Layout aLayout)
  {
    iLayout = aLayout;
  }

  public void setLayout(Layout aLayout)
  {
    iLayout = aLayout;
  }

  public void setScrollable(boolean aScrollable)
  {
  }

  public void addComponent(Component aComponent)
  {
    synchronized(LOCK)
    {
      aComponent.iParent = this;
      iComponents.addElement(aComponent);
    }
  }

  public void addComponent(Object aConstraint, Component aComponent)
  {
    addComponent(aComponent);
    iLayout.addLayoutComponent(aConstraint, aComponent, this);
  }

  public void removeAll()
  {
    synchronized(LOCK)
    {
      iComponents.removeAllElements();
    }
  }

  public int getComponentCount()
  {
    return iComponents.size();
  }

  public Component getComponentAt(int aIndex)
  {
    return (Component)iComponents.elementAt(aIndex);
  }

  /**
   * True for this container's components and theirs.
   */
  public boolean contains(Component aComponent)
  {
    for(Component c = aComponent; c != null; c = c.getParent())
    {
      if(c == this)
        return true;
    }
    return false;
  }

  /**
   * Lays the components out again inside this container's bounds.
   */
  public void revalidate()
  {
    synchronized(LOCK)
    {
      iLayout.layoutContainer(this);
      for(int i = 0; i < getComponentCount(); i++)
      {
        if(getComponentAt(i) instanceof Container)
          ((Container)getComponentAt(i)).revalidate();
      }
    }
    repaint();
  }

  public int getPreferredW()
  {
    return iLayout.getPreferredSize(this)[0];
  }

  public int getPreferredH()
  {
    return iLayout.getPreferredSize(this)[1];
  }

  void paint(Graphics aGraphics)
  {
    for(int i = 0; i < getComponentCount(); i++)
      getComponentAt(i).paint(aGraphics);
  }

  /**
   * The innermost component at the point, or this container where none of its own is.
   */
  Component componentAt(int aX, int aY)
  {
    for(int i = getComponentCount() - 1; i >= 0; i--)
    {
      Component c = getComponentAt(i);
      if(c.contains(aX, aY))
        return c instanceof Container ? ((Container)c).componentAt(aX, aY) : c;
    }
    return this;
  }
}
