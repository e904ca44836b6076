/*
 * Stand-in for LWUIT's Image, which no package registry serves: a MIDP image, decoded by the
 * phone. Data that is no image throws IllegalArgumentException from bytes, IOException from a
 * stream.
 */
package com.sun.lwuit;

import java.io.IOException;
import java.io.InputStream;

public class Image
{
  final javax.microedition.lcdui.Image iImage;

  private Image(javax.microedition.lcdui.Image aImage)
  {
    iImage = aImage;
  }

  public static Image createImage(byte[] aData, int aOffset, int aLength)
  {
    return new Image(javax.microedition.lcdui.Image.createImage(aData, aOffset, aLength));
  }

  public static Image createImage(InputStream aStream) throws IOException
  {
    return new Image(javax.microedition.lcdui.Image.createImage(aStream));
  }
}
