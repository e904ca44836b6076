/*
 * Turns a contact's first photo into an LWUIT Image, accepting either raw image bytes or base64
 * text of them.
 */
package coan.util;

import coan.util.base64.Base64DecodingInputStream;

import com.sun.lwuit.Dialog;
import com.sun.lwuit.Image;

import java.io.IOException;

import javax.microedition.pim.Contact;
import javax.microedition.pim.PIMList;

public class ContactUtils
{
  public static Image decodeImage(byte aData[])
  {
    Image img = null;
    try
    {
      img = Image.createImage(aData, 0, aData.length);
    }
    catch(IllegalArgumentException iae) // Either they are not decoded or it is an invalid image
    {
      // Falls back to base64 only after the raw bytes were rejected; any decoding failure is shown
      // in a dialog, and null is returned.
      try
      {
        img = Image.createImage(new Base64DecodingInputStream(aData));
      }
      catch(IllegalArgumentException iae2) // Invalid image
      {
        Dialog.show("Illegal Argument Exception", iae2.getMessage(), "Ok", "Cancel");

      }
      catch(IOException ioe) // Invalid base64
      {
        Dialog.show("IOException", ioe.getMessage(), "Ok", "Cancel");
      }
    }
    return img;
  }
  
  
  public static Image getImage(Contact c)
  {
    final PIMList cl = c.getPIMList();
    Image img = null;
    // Returns null when the list lacks the PHOTO field or the contact has no photo; only value 0
    // is used.
    if(cl.isSupportedField(Contact.PHOTO) && 0 < c.countValues(Contact.PHOTO) )
    {
      byte imgdata[] = c.getBinary(Contact.PHOTO, 0);

      img = decodeImage(imgdata);
    }
    return img;
  }
}
