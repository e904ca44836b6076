package coan.dialler.lwuit;

import com.sun.lwuit.Container;
import com.sun.lwuit.Image;

/**
 * Loads a contact photo on its own thread. If no photo decodes, the button's current icon stays as
 * it is.
 */
class AsyncImageReader extends Thread
{
  ContactButton iCb;
  
  AsyncImageReader(ContactButton cb)
  {
    iCb = cb;
  }
  
  public void run()
  {
    Image i = iCb.getImage();
    if(i != null)
    {
      iCb.setIcon(i);
      // A button not yet added, or already removed, has no parent to lay out.
      final Container parent = iCb.getParent();
      if(parent != null)
        parent.revalidate();
    }
  }  
}
