package coan.util;

import java.util.Enumeration;

public class UtilUtils
{
  /**
   * Counts the elements left in aEnumeration, which is used up.
   */
  public static int count(Enumeration aEnumeration)
  {
    int count = 0;
    for(; aEnumeration.hasMoreElements(); count++)
      aEnumeration.nextElement();
    return count;
  }
}
