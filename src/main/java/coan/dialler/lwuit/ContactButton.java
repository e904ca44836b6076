/*
 * Shows one PIM contact as an LWUIT button labelled with its name, and gives callers its phone
 * numbers and their attribute labels. Its icon comes from the contact photo. The constructor
 * starts a low-priority AsyncImageReader thread, which calls back getImage() and setIcon() on this
 * button.
 */
package coan.dialler.lwuit;

import coan.util.ContactUtils;

import com.sun.lwuit.Button;
import com.sun.lwuit.Image;

import javax.microedition.pim.Contact;

public class ContactButton extends Button
{
  private Contact iContact;
  private String iMatchedNumber;
  
  public ContactButton(Contact aContact, String aMatchingNumber)
  {
    super("CB");
    iContact = aContact;
    iMatchedNumber = aMatchingNumber;
    // This needs iContact set above, since getName() reads it.
    setText(getName());
    setIconAsync();
  }
  
  public ContactButton(Contact aContact, Image aImage)
  {
    this(aContact, "");
    // The reader thread started by the delegated constructor may still set the contact's photo
    // over aImage when it finishes.
    setIcon(aImage);
  }
  
  public ContactButton(Contact aContact, String aMatchingNumber, Image aImage)
  {
    this(aContact, aMatchingNumber);
    setIcon(aImage);
  }
  
  
  /**
   * The given name, else the family name, else the formatted name or the nickname.
   */
  public final String getName()
  {
    // Returns null when the contact has none of the three fields.
    String name = null;
    if(iContact.countValues(Contact.NAME) > 0)
    {
      final String name_array[] = iContact.getStringArray(Contact.NAME, 0);
      // Given name, else family name
      name = name_array[1] != null ? name_array[1] : name_array[0];
    }
    if(name == null && iContact.countValues(Contact.FORMATTED_NAME) > 0)
      name = iContact.getString(Contact.FORMATTED_NAME, 0);
    if(name == null && iContact.countValues(Contact.NICKNAME) > 0)
      name = iContact.getString(Contact.NICKNAME, 0);
    return name;
  }
  
  private void setIconAsync()
  {
    AsyncImageReader air = new AsyncImageReader(this);
    // Priority 4 is just below the default thread priority of 5.
    air.setPriority(4);
    air.start();
  }
  
  public Image getImage()
  {
    return ContactUtils.getImage(iContact);
  }
  
  public String getNumber()
  {
    return iMatchedNumber;
  }
  
  public Contact getContact()
  {
    return iContact;
  }
  
  public int numberCount()
  {
    return iContact.countValues(Contact.TEL);
  }
  
  public String getNumber(int aIndex)
  {
    final int num = numberCount();
    if(num < aIndex)
      throw new IllegalArgumentException("No TEL with index " + aIndex);
    return iContact.getString(Contact.TEL, aIndex);
  }
  
  public String getNumberDescription(int aIndex)
  {
    final int num = numberCount();
    if(num < aIndex)
      throw new IllegalArgumentException("No TEL with index " + aIndex);
    int attributes = iContact.getAttributes(Contact.TEL, aIndex);
    StringBuffer desc = new StringBuffer();
    // Tests each of the 32 attribute bits in turn; after bit 31 the shift pushes the bit out to 0,
    // which ends the loop. For example, attributes 0x3 yields the labels of bits 1 and 2, each
    // followed by a space.
    int b = 0x01;
    while(b != 0)
    {
      if((attributes & b) != 0)
         desc.append(iContact.getPIMList().getAttributeLabel(b)).append(" ");
      b <<= 1;
    }
    return desc.toString();
  }
}
