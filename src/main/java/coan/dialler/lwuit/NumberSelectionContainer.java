/*
 * Builds a vertical prompt for one contact: a "Call name?" label, one button per TEL value showing
 * its attribute labels above the number, and a Cancel button. A single listener goes on every
 * button. It tells Cancel apart with isCancelButton and gets the chosen number with
 * getNumberOfButton.
 */
package coan.dialler.lwuit;

import com.sun.lwuit.Button;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;

import java.util.Hashtable;

public class NumberSelectionContainer extends Container
{
   
  private Button iCancel;
  private Hashtable iButton2Number = new Hashtable();
  
  public NumberSelectionContainer(ContactButton aCb)
  {
    super(new BoxLayout(BoxLayout.Y_AXIS));
    Label name = new Label("Call "+aCb.getName()+"?");
    addComponent(name);
    for(int i = 0; i < aCb.numberCount(); i++)
    {
      final String number = aCb.getNumber(i);
      Button b = new Button(aCb.getNumberDescription(i) + "\n" + 
                            number);
      // Keyed by the button object, so getNumberOfButton can map an event source back to its
      // number.
      iButton2Number.put(b, number);
      addComponent(b);
    }
    iCancel = new Button("Cancel");
    addComponent(iCancel);
  }
    
  public NumberSelectionContainer(ContactButton aCb, ActionListener aListener)
  {
    this(aCb);
    // Only buttons already added get the listener, so this call must follow the full build in
    // this(aCb).
    addButtonActionListener(aListener);
  }
  
  public boolean isCancelButton(Button aButton)
  {
    return aButton == iCancel;
  }
  
  public String getNumberOfButton(Button aButton)
  {
    final String number = (String)iButton2Number.get(aButton);
    // The Cancel button has no entry, so it ends up here too.
    if(number == null)
      throw new IllegalArgumentException("Unkownn button");
    return number;
  }
  
  public final void addButtonActionListener(ActionListener aActionListener)
  {
    for(int i = 0; i < getComponentCount(); i++)
    {
      Component c = getComponentAt(i);
      if(c instanceof Button)
      {
        ((Button)c).addActionListener(aActionListener);
      }
    }
  }
}
