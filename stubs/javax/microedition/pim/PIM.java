/*
 * Stand-in for the JSR-75 PIM entry point, which no package registry serves and MicroEmulator
 * lacks: the phone's address book is one contact list, read from the vCard file that the system
 * property "pim.vcard" names, and named by that path. Without the property there is no list.
 */
package javax.microedition.pim;

public class PIM
{
  public static final int CONTACT_LIST = 1;
  public static final int READ_ONLY = 1;

  private static final PIM sInstance = new PIM();

  public static PIM getInstance()
  {
    return sInstance;
  }

  public String[] listPIMLists(int aType)
  {
    String file = System.getProperty("pim.vcard");
    return file == null ? new String[0] : new String[] {file};
  }

  public PIMList openPIMList(int aType, int aMode, String aName) throws PIMException
  {
    return new ContactList(aName);
  }
}
