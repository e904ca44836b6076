/*
 * Stand-in for LWUIT's Dialog, which no package registry serves: a form with the title, the text
 * and a button per answer, shown over the current form until a button is tapped or the timeout
 * ends. It never waits for the answer, so no thread is blocked and show returns false.
 */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BoxLayout;

public class Dialog extends Form
{
  public static final int TYPE_ERROR = 3;

  private Form iPrevious = Display.getInstance().getCurrent();

  private Dialog(String aTitle, String aText, Image aIcon, String aOk, String aCancel)
  {
    setLayout(new BoxLayout(BoxLayout.Y_AXIS));
    addComponent(new Label(aTitle));
    Label text = new Label(aText);
    text.setIcon(aIcon);
    addComponent(text);
    String[] answers = {aOk, aCancel};
    for(int i = 0; i < answers.length; i++)
    {
      if(answers[i] != null)
      {
        Button b = new Button(answers[i]);
        b.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent aEvent)
          {
            close();
          }
        });
        addComponent(b);
      }
    }
  }

  public static boolean show(String aTitle, String aText, String aOk, String aCancel)
  {
    return show(aTitle, aText, 0, null, aOk, aCancel, 0);
  }

  public static boolean show(String aTitle, String aText, int aType, Image aIcon, String aOk,
                             String aCancel, final long aTimeout)
  {
    final Dialog dialog = new Dialog(aTitle, aText, aIcon, aOk, aCancel);
    dialog.show();
    if(aTimeout > 0)
    {
      new Thread()
      {
        public void run()
        {
          try
          {
            Thread.sleep(aTimeout);
          }
          catch(InterruptedException ie)
          {
          }
          dialog.close();
        }
      }.start();
    }
    return false;
  }

  /**
   * Goes back to the form under the dialog, unless another form was shown since.
   */
  private void close()
  {
    if(Display.getInstance().getCurrent() == this && iPrevious != null)
      iPrevious.showBack();
  }
}
