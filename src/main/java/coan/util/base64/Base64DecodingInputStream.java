package coan.util.base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream implementation for decoding base64 text from an input stream
 * The base64 can contain the characters in the "ranges" in the strings sMaxs
 * and sMins. Padding with '=' is allowed only at the end of the stream.
 */
public class Base64DecodingInputStream extends InputStream
{
  /**
   * The stream with the base64text
   */
  private InputStream iIs;
  /**
   * Method stores read but not asked for data. This allows for returning only one data
   * unit (i.e byte or -1)x until EOS instead of returning an potentially empty
   * set or throwing an IOException.
   */
  private int[] iReady;
  /**
   * The values of the different base64 digits, -1 for invalid digits
   */
  private static int decodeValue[];
  
  /**
   * The minimum ascii code of the supported characters
   */
  private static int sMin = 0xFFFF;
  
  /**
   * Create a Base64DecodingInputStream using underlying InputStream aBase64EncodedStream
   * @param aBase64EncodedStream Stream with base64-encoded data
   */
  public Base64DecodingInputStream(InputStream aBase64EncodedStream)
  {
    iIs = aBase64EncodedStream;
    iReady = new int[3];
    for(int i =0; i < iReady.length; i++)
      iReady[i] = -1;
  }
  
  /**
   * Create a Base64DecodingInputStream from the whole supplied byte array
   * @param b the byte array with base64 encoded data
   */
  public Base64DecodingInputStream(byte b[])
  {
    this(b, 0, b.length);
  }
  
  /**
   * Creates a Base64DecodingInputStream from the supplied byte array with offset
   * and length
   * @param b bytes with base64 encoded data
   * @param off offset of the first byte to decode
   * @param len number of bytes to decode
   */
  public Base64DecodingInputStream(byte b[], int off, int len)
  {
    this(new ByteArrayInputStream(b, off, len));
  }
  /**
   * Creates a stream with decoded bytes from the supplied String, the string
   * must have all charaters in range 0-255, the char value is used to represent one byte.
   * @param s String containing base64 encoded data
   */
  public Base64DecodingInputStream(String s)
  {
    this(new StringByteInputStream(s));
  }
  
  /**
   * The actual number of bytes can be lower (when padding is used)
   * @return number of available bytes in buffer
   * @throws IOException
   */
  public int available() throws IOException
  {
    int buffered = 0;
    for(int i = 0; i < iReady.length; i++)
      if(iReady[i] != -1)
        buffered++;
    return buffered + iIs.available() * 3 / 4;
  }
  
  /**
   * Returns the next byte of data, or -1 if the end of the stream is reached.
   * if EOS is reached before padding is present IOException is thrown
   * if the stream doesn't end with padding but contains it IOException is thrown
   * if there are invalid characters in the stream, IOException is thrown
   * @return the next byte, or -1 at the end of the stream
   * @throws IOException
   */
  public int read()
    throws IOException
  {
    //Some data should be stored (1,2 or 3 bytes is possible)
    for(int i =0; i < iReady.length; i++)
    {
      // -1 marks an empty slot. Decoded bytes are always 0..255, so -1 never collides with data.
      if(iReady[i] != -1)
      {
        final int tmp = iReady[i];
        iReady[i] = -1;
        return tmp;
      }
    }
    //Buffer is empty, read new bytes
    final byte c[] = new byte[4];
    // A group may arrive over several reads. Fewer than four bytes before end of stream is
    // reported as unaligned.
    int read = iIs.read(c);
    while(read > 0 && read < 4)
    {
      final int more = iIs.read(c, read, 4 - read);
      if(more == -1)
        break;
      read += more;
    }
    //End of stream, inputstream behaviour is to return -1 for subsequent reads
    if(read == -1)
    {
      return read;
    }
    //IO problem, stream ends in bad place
    if(read != 4)
    {
      throw new IOException("Unaligned stream end");
    }
    //If padding is in unallowed place -> report ioexception
    //Allowed places: C[3], C[2]C[3]
    if((c[0] == '=') || (c[1] == '=') || (c[2] == '=' && c[3] != '='))
    {
      throw new IOException("Padding in unallowed place");
    }
    // If end is only padding or padding can be next...
    if(c[3] == '=' && -1 != iIs.read())
    {
      throw new IOException("stream doesn't end after padding");
    }
    // Buffer is empty and stream has more data
      
    // Concat 6 low-order bits from each byte
    int total = 0;
    for(int i = 0; i < c.length; i++)
    {
      // c holds signed bytes, so characters above 127 give a negative index and count as invalid.
      final int index = c[i]-sMin;
      final int val = (index < 0 || index >= decodeValue.length) ? -1 : decodeValue[index];
      if(val < 0)
      {
        throw new IOException("Invalid character \'" + (char)c[i] + "\' founc");
      }
      // Four 6-bit values fill 24 bits. "BBBB" gives 0x041041, i.e. bytes 0x04, 0x10, 0x41.
      total |= val << (6*(3-i));
    }
    
    /*
    *Currently it pads with the encoded bits from '=', but one could simply
    * let the buffer remain and later read from buffer instead!
    */

    //Since total is lowest significant is at the right more specifically 6 bits
    //from each c maps corresponds to a set of bits, whereas code for = is always aligned
    //correctly
    for(int i = 0; i < iReady.length; i++)
    {
      iReady[i] = (total >> (8 * (2 - i))) & 0xFF;
    }
    //Sets iReady to EOS for padded data
    if(c[3] == '=')
    {
      iReady[2] = -1;
      if(c[2] == '=')
      {
        iReady[1] = -1;
      }
    }
    //All characters are now set in the ready buffer, use old code path for retrieval
    return read();
  }
  private static boolean done = false;
  static
  {
    // Ranges pair up by position and get values in order: A-Z 0-25, a-z 26-51, 0-9 52-61, '+' 62,
    // '/' 63.
    final String sMins = "Aa0+/=";
    final String sMaxs = "Zz9+/=";
    int max = 0, min = 0xFFFF;
    for(int i = 0; i < sMins.length(); i++)
    {
      max = Math.max(max, sMaxs.charAt(i));
      min = Math.min(min, sMins.charAt(i));
    }
    // This runs after the 0xFFFF initializer above, so the table's base wins. It is '+' (43),
    // giving 80 entries up to 'z'.
    sMin = min;
    decodeValue = new int[max - min + 1];
    for(int i = 0; i < decodeValue.length; i++)
    {
      decodeValue[i] = -1;
    }
    //Values increasing from zero
    int val = 0;
    for(int i = 0; i < sMins.length(); i++)
    {
      for(char j = sMins.charAt(i); j <= sMaxs.charAt(i); j++)
      {
        decodeValue[j-min] = val++;
      }
    }
    //This makes it possible to index with padding digit
    decodeValue['='-min] = 0;
  }
  /**
   * Test method asserting that class behaves correct according to the javadoc
   */
  public static void test()
  {
    byte b[];
    // done makes repeated calls a no-op.
    if(!done) // Only do this first time
    {
      b = new byte[]{04, 0x10, 65};
      if(isEqual(new Base64DecodingInputStream("BBBB"), new ByteArrayInputStream(b)))
      {
        System.out.println("Test2 OK");
      }
      else
      {
        System.out.println("Test2 FAIL");
      }
      
      b = new byte[]{04, 0x10};
      if(isEqual(new Base64DecodingInputStream("BBB="), new ByteArrayInputStream(b)))
      {
        System.out.println("Test3 OK");
      }
      else
      {
        System.out.println("Test3 FAIL");
      }
      
      b = new byte[]{04};
      if(isEqual(new Base64DecodingInputStream("BB=="), new ByteArrayInputStream(b)))
      {
        System.out.println("Test4 OK");
      }
      else
      {
        System.out.println("Test4 FAIL");
      }
    }
    done = true;
  }
  
   private static boolean isEqual(InputStream a, InputStream b)
  {
    int aRead, bRead;
    try
    {
      aRead = 0;
      bRead = 0;
      // Stops at the first difference or when either stream ends. Equal only if both end together.
      while(aRead == bRead && aRead != -1 && bRead != -1)
      {
        aRead = a.read();
        bRead = b.read();
      }
    }
    catch(IOException io)
    {
      return false;
    }
    return aRead == -1 && bRead == -1;
  }
}
