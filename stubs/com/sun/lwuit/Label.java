/*
 * Stand-in for LWUIT's Label, which no package registry serves: an icon and text of one or more
 * lines (split at "\n"), left and top aligned unless CENTER is set.
 */
package com.sun.lwuit;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Sizes and paints an icon, then text split into lines at each newline, with the default MIDP font
 * and a fixed three-pixel padding; LWUIT's Label takes its font and padding from its style
 * instead.
 */
public class Label extends Component
{
  private static final int PAD = 3;

  private String iText;
  private Image iIcon;
  private int iAlignment;
  private int iVerticalAlignment;

  public Label(String aText)
  {
    setText(aText);
  }

  public String getText()
  {
    return iText;
  }

  public void setText(String aText)
  {
    iText = aText;
    repaint();
  }

  public void setIcon(Image aIcon)
  {
    iIcon = aIcon;
    repaint();
  }

  public void setAlignment(int aAlignment)
  {
    iAlignment = aAlignment;
  }

  public void setVerticalAlignment(int aAlignment)
  {
    iVerticalAlignment = aAlignment;
  }

  private String[] lines()
  {
    String text = iText == null ? "" : iText;
    int count = 1;
    for(int i = text.indexOf('\n'); i != -1; i = text.indexOf('\n', i + 1))
      count++;
    String[] lines = new String[count];
    for(int i = 0; i < count; i++)
    {
      int end = text.indexOf('\n');
      lines[i] = end == -1 ? text : text.substring(0, end);
      text = text.substring(end + 1);
    }
    return lines;
  }

  private int textWidth()
  {
    String[] lines = lines();
    int width = 0;
    for(int i = 0; i < lines.length; i++)
      width = Math.max(width, Font.getDefaultFont().stringWidth(lines[i]));
    return width;
  }

  private int iconWidth()
  {
    return iIcon == null ? 0 : iIcon.iImage.getWidth() + PAD;
  }

  public int getPreferredW()
  {
    return iconWidth() + textWidth() + 2 * PAD;
  }

  public int getPreferredH()
  {
    int text = lines().length * Font.getDefaultFont().getHeight();
    return Math.max(text, iIcon == null ? 0 : iIcon.iImage.getHeight()) + 2 * PAD;
  }

  void paint(Graphics aGraphics)
  {
    String[] lines = lines();
    int lineHeight = Font.getDefaultFont().getHeight();
    int x = getX() + PAD;
    if(iAlignment == CENTER)
      x = getX() + (getWidth() - iconWidth() - textWidth()) / 2;
    int top = getY() + PAD;
    if(iVerticalAlignment == CENTER)
      top = getY() + (getHeight() - getPreferredH()) / 2 + PAD;
    aGraphics.setColor(0x000000);
    if(iIcon != null)
      aGraphics.drawImage(iIcon.iImage, x, top, Graphics.TOP | Graphics.LEFT);
    for(int i = 0; i < lines.length; i++)
      aGraphics.drawString(lines[i], x + iconWidth(), top + i * lineHeight, Graphics.TOP | Graphics.LEFT);
  }
}
