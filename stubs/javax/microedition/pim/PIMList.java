/*
 * Stand-in for JSR-75's PIMList, which no package registry serves: a list of address book
 * entries, the fields it holds and the labels of their attributes.
 */
package javax.microedition.pim;

import java.util.Enumeration;

public interface PIMList
{
  boolean isSupportedField(int aField);

  int getFieldDataType(int aField);

  Enumeration items();

  String getAttributeLabel(int aAttribute);

  void close() throws PIMException;
}
