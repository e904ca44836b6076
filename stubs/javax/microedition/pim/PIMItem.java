/*
 * Stand-in for JSR-75's PIMItem, which no package registry serves: the data types of fields.
 */
package javax.microedition.pim;

public interface PIMItem
{
  int BINARY = 0;
  int STRING = 4;
  int STRING_ARRAY = 5;
}
