package coan.util;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.pim.Contact;

/**
 * Class for handling t9 transformations and tries
 */
public class T9
{
  /**
   * alphabet and digits are parallel: a character's key is the digit at its index in alphabet, so
   * "Jo" gives "56".
   */
  final static String alphabet = "abc2æàáâçã def3éðèëê ghi4îïìí jkl5 mno6öøôòóõñ pqrs7ß$" +
                                 " tuv8úùüû wxyz9ý 0.,?!'\"1-()@/:_";
  final static String digits   = "2222222222033333333304444444405555066666666666077777770888888880999999901111111111111111";
  

  /**
   * Transform a string to digits according to the T9 mapping on the keypad.
   * @param txt Text string to transform to T9 digit numbers (ie digits from 0-9 only).
   * @return the digit string
   */
  public static String t9Numbers(String txt)
  {
    StringBuffer b = new StringBuffer(txt.length());
    for(int i = 0; i < txt.length(); i++)
    {
      // Matching is case-insensitive because the text is lowered first.
      final int pos = alphabet.indexOf(Character.toLowerCase(txt.charAt(i)));
      if(pos == -1)
      {
        char c = txt.charAt(i);
        throw new IllegalArgumentException("Character '"+c+"'("+(short)c+")" +
          " has no known digit mapping");
      }
      b.append(digits.charAt(pos));
    }
    return b.toString();
  }

  /**
   * Add a string, and all its prefixes of at least aShortest characters, to a
   * mapping from the t9 version of the string to the supplied object.
   * @param h Map to modify
   * @param s String to be added
   * @param o object to add to map
   * @param aShortest length of the shortest prefix to add
   */
  private static void addSubStrings(Hashtable h, String s, Object o, int aShortest)
  {
    // A string shorter than aShortest, such as a one-letter name, adds no prefix.
    if(h == null || s == null || o == null || aShortest < 0)
      throw new IllegalArgumentException("addSubStrings bad args h: " + h +
        " s: " + s + " o: " + o + " aShortest " + aShortest);
    // s = "Anna", aShortest 2 adds "An", "Ann" and "Anna" under "26", "266" and "2662".
    for(int i = aShortest; i <= s.length(); i++)
    {
      final String sub = s.substring(0, i);
      try
      {
        final String t9 = t9Numbers(sub);
        final Object val = h.get(t9);
        // Entries created here are always Vectors. A non-Vector value can only come from the
        // caller's map.
        if(val != null) // An entry for t9 exists
        {
          if(val instanceof Vector) // Entry is a vector
          {
            // Two names of one contact can share a prefix; the object is added once.
            if(!((Vector)val).contains(o))
              ((Vector)val).addElement(o);
          }
          else // Create vector and add existing item
          {
            Vector v = new Vector();
            v.addElement(val);
            v.addElement(o);
            h.put(t9, v);
          }
        }
        else // Create new entry
        {
          Vector v = new Vector();
          v.addElement(o);
          h.put(t9, v);
        }
      }
      catch(IllegalArgumentException iae)
      {
        System.out.println(iae.getMessage());
        return;
      }
    }
  }

  /**
   * Add a phone books entries t9 mapping to h
   * @param h map to add the entries to
   * @param c phone book entry to be mapped
   * @return h
   */
  public static Hashtable addT9MapEntries(Hashtable h, Contact c)
  {
    return addT9MapEntries(h, c, c);
  }

  public static Hashtable addT9MapEntries(Hashtable h, Contact c, Object aValue)
  {
    if(h == null || c == null)
      throw new IllegalArgumentException("null argument h: " + h + " c: " + c);
    final int []fields = c.getFields();
    for(int i = 0; i < fields.length; i++)
    {
      final int field = fields[i];
      // Fields the list doesn't support are skipped, not indexed.
      if(!c.getPIMList().isSupportedField(field))
      {
        System.out.println("Found unsupported field " + field);
        continue;
      }
      final int count = c.countValues(field);
      for(int j = 0; j < count; j++)
      {
        switch(field)
        {
          case Contact.FORMATTED_NAME:
          case Contact.NICKNAME:
          {
            addSubStrings(h, c.getString(field, j), aValue, 2);
          }
          break;
          case Contact.NAME:
          {
            final String names[] = c.getStringArray(field, j);
            for(int q = 0; q < names.length; q++)
            {
              // Unset parts of a NAME array are null and skipped.
              if(names[q] != null)
              {
                addSubStrings(h, names[q], aValue, 2);
              }
            }
          }
          break;
          default:
            // Only name fields are indexed. Setting j to count leaves the value loop for any other
            // field.
            j = count; // Skip the rest of this field
          continue;
        }
      }
    }
    return h;
  }

  /**
   * Creates a mapping from prefixes of names found in a phone book entry to the entry
   * @param c entry to be mapped
   * @return a map from T9 keys to Vectors of Contact
   */
  public static Hashtable createT9Map(Contact c)
  {
    return addT9MapEntries(new Hashtable(), c);
  }

}
