/*
 * Stand-in for JSR-75's Contact, which no package registry serves: one address book entry, its
 * values in the order they were added, each with its field and attribute bits.
 */
package javax.microedition.pim;

import java.util.Vector;

/**
 * Keeps each value with its field and attribute bits in the order added, and finds the n-th value
 * of a field by counting that field's entries in that order.
 */
public class Contact implements PIMItem
{
  public static final int FORMATTED_NAME = 105;
  public static final int NAME = 106;
  public static final int NICKNAME = 113;
  public static final int PHOTO = 110;
  public static final int TEL = 115;

  private final ContactList iList;
  /**
   * Each value as {field, attributes, value}.
   */
  private final Vector iValues = new Vector();

  Contact(ContactList aList)
  {
    iList = aList;
  }

  void addValue(int aField, int aAttributes, Object aValue)
  {
    iValues.addElement(new Object[] {new Integer(aField), new Integer(aAttributes), aValue});
  }

  /**
   * Stores any array without checking the field or the array's size, unlike JSR-75, which throws
   * IllegalArgumentException.
   */
  public void addStringArray(int aField, int aAttributes, String[] aValue)
  {
    addValue(aField, aAttributes, aValue);
  }

  private Object[] value(int aField, int aIndex)
  {
    int index = aIndex;
    for(int i = 0; i < iValues.size(); i++)
    {
      Object[] value = (Object[])iValues.elementAt(i);
      if(((Integer)value[0]).intValue() == aField && index-- == 0)
        return value;
    }
    throw new IndexOutOfBoundsException("No value " + aIndex + " in field " + aField);
  }

  public int countValues(int aField)
  {
    int count = 0;
    for(int i = 0; i < iValues.size(); i++)
    {
      if(((Integer)((Object[])iValues.elementAt(i))[0]).intValue() == aField)
        count++;
    }
    return count;
  }

  public String getString(int aField, int aIndex)
  {
    return (String)value(aField, aIndex)[2];
  }

  public String[] getStringArray(int aField, int aIndex)
  {
    return (String[])value(aField, aIndex)[2];
  }

  public byte[] getBinary(int aField, int aIndex)
  {
    return (byte[])value(aField, aIndex)[2];
  }

  public int getAttributes(int aField, int aIndex)
  {
    return ((Integer)value(aField, aIndex)[1]).intValue();
  }

  /**
   * The fields that hold values, each once.
   */
  public int[] getFields()
  {
    Vector fields = new Vector();
    for(int i = 0; i < iValues.size(); i++)
    {
      Object field = ((Object[])iValues.elementAt(i))[0];
      if(!fields.contains(field))
        fields.addElement(field);
    }
    int[] result = new int[fields.size()];
    for(int i = 0; i < result.length; i++)
      result[i] = ((Integer)fields.elementAt(i)).intValue();
    return result;
  }

  public PIMList getPIMList()
  {
    return iList;
  }
}
