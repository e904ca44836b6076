package coan.util.base64;

import java.io.IOException;
import java.io.InputStream;

/**
 * Subclass of InputStream to allow for byteInputStream using an underlying String
 */
class StringByteInputStream extends InputStream
{
    //The data remaning to be read
    private String iData;

    StringByteInputStream(String s)
    {
      iData = s;
    }

    public int read()
        throws IOException
    {
      // Empty data returns -1 on every later call.
      if(iData.length() > 0)
      {
        final char item = iData.charAt(0);
        // Each char must fit in one byte, so values above 0xFF are rejected.
        if(item > 0xFF) // Error don't pad a character to more than one byte
          throw new IOException("invalid char '" + item + "' does not fit in a byte");
        // Consumes one character per call.
        iData = iData.substring(1);
        return item;
      }
      return -1;
    }
}
