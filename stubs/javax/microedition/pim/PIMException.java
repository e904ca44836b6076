/*
 * Stand-in for JSR-75's PIMException, which no package registry serves: the address book could
 * not be read.
 */
package javax.microedition.pim;

public class PIMException extends Exception
{
  public PIMException(String aMessage)
  {
    super(aMessage);
  }
}
