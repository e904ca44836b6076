/*
 * Stand-in for JSR-75's ContactList, which no package registry serves: the contacts of a vCard
 * file. It reads the lines N (family;given;other;prefix;suffix, empty parts null), FN, NICKNAME,
 * TEL with its types as attribute bits, and PHOTO as the bytes of its text, unfolded, as a phone
 * that keeps the photo as written hands them on.
 */
package javax.microedition.pim;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Vector;

public class ContactList implements PIMList
{
  /**
   * The TEL types and their labels; the attribute bit of type i is 1 << i.
   */
  private static final String[] TEL_TYPES = {"HOME", "WORK", "CELL", "FAX", "PAGER", "PREF"};
  private static final String[] TEL_LABELS = {"Home", "Work", "Mobile", "Fax", "Pager", "Preferred"};

  private final Vector iContacts = new Vector();

  ContactList(String aFile) throws PIMException
  {
    StringBuffer text = new StringBuffer();
    try
    {
      Reader reader = new InputStreamReader(new FileInputStream(aFile), "UTF-8");
      for(int c = reader.read(); c != -1; c = reader.read())
        text.append((char)c);
      reader.close();
    }
    catch(IOException ioe)
    {
      throw new PIMException("Unable to read " + aFile + ": " + ioe.getMessage());
    }
    String[] lines = split(text.toString(), '\n');
    Vector unfolded = new Vector();
    for(int i = 0; i < lines.length; i++)
    {
      String line = lines[i].endsWith("\r") ? lines[i].substring(0, lines[i].length() - 1) : lines[i];
      if((line.startsWith(" ") || line.startsWith("\t")) && !unfolded.isEmpty())
        unfolded.setElementAt(unfolded.lastElement() + line.substring(1), unfolded.size() - 1);
      else
        unfolded.addElement(line);
    }
    Contact contact = null;
    for(int i = 0; i < unfolded.size(); i++)
      contact = read(contact, (String)unfolded.elementAt(i));
  }

  /**
   * Reads one line into aContact and returns the contact that the next line belongs to.
   */
  private Contact read(Contact aContact, String aLine)
  {
    int colon = aLine.indexOf(':');
    if(colon == -1)
      return aContact;
    String[] params = split(aLine.substring(0, colon).toUpperCase(), ';');
    String name = params[0].substring(params[0].indexOf('.') + 1);
    String value = aLine.substring(colon + 1);
    if(name.equals("BEGIN"))
      return createContact();
    if(aContact == null)
      return null;
    if(name.equals("END"))
    {
      iContacts.addElement(aContact);
      return null;
    }
    if(name.equals("N"))
    {
      String[] parts = split(value, ';');
      String[] names = new String[5];
      for(int i = 0; i < names.length && i < parts.length; i++)
        names[i] = parts[i].length() == 0 ? null : parts[i];
      aContact.addStringArray(Contact.NAME, 0, names);
    }
    else if(name.equals("FN"))
      aContact.addValue(Contact.FORMATTED_NAME, 0, value);
    else if(name.equals("NICKNAME"))
      aContact.addValue(Contact.NICKNAME, 0, value);
    else if(name.equals("PHOTO"))
      aContact.addValue(Contact.PHOTO, 0, value.getBytes());
    else if(name.equals("TEL"))
    {
      int attributes = 0;
      for(int i = 1; i < params.length; i++)
      {
        String[] types = split(params[i].startsWith("TYPE=") ? params[i].substring(5) : params[i], ',');
        for(int j = 0; j < types.length; j++)
        {
          for(int k = 0; k < TEL_TYPES.length; k++)
          {
            if(TEL_TYPES[k].equals(types[j]))
              attributes |= 1 << k;
          }
        }
      }
      aContact.addValue(Contact.TEL, attributes, value);
    }
    return aContact;
  }

  private static String[] split(String aText, char aSeparator)
  {
    Vector parts = new Vector();
    int start = 0;
    for(int end = aText.indexOf(aSeparator); end != -1; end = aText.indexOf(aSeparator, start))
    {
      parts.addElement(aText.substring(start, end));
      start = end + 1;
    }
    parts.addElement(aText.substring(start));
    String[] result = new String[parts.size()];
    parts.copyInto(result);
    return result;
  }

  public Contact createContact()
  {
    return new Contact(this);
  }

  /**
   * The file was read and closed when the list opened, so nothing is left to release.
   */
  public void close()
  {
  }

  public Enumeration items()
  {
    return iContacts.elements();
  }

  public boolean isSupportedField(int aField)
  {
    return getFieldDataType(aField) != -1;
  }

  /**
   * The data type of a field that the list holds, or -1 for any other.
   */
  public int getFieldDataType(int aField)
  {
    switch(aField)
    {
      case Contact.NAME:
        return PIMItem.STRING_ARRAY;
      case Contact.PHOTO:
        return PIMItem.BINARY;
      case Contact.TEL:
      case Contact.FORMATTED_NAME:
      case Contact.NICKNAME:
        return PIMItem.STRING;
      default:
        return -1;
    }
  }

  public String getAttributeLabel(int aAttribute)
  {
    for(int k = 0; k < TEL_TYPES.length; k++)
    {
      if(aAttribute == 1 << k)
        return TEL_LABELS[k];
    }
    return null;
  }
}
