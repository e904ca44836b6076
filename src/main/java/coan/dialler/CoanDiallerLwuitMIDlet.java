/*
 * Builds the dialler's single LWUIT screen, with the typed number in a label at the top, a flow of
 * matching-contact buttons in the middle and a 5-by-3 keypad at the bottom. The label, the match
 * area and every keypad button are handed to one LwuitController. On each press the controller
 * rewrites the label and refills the match area, then calls revalidate here to lay out the whole
 * form again.
 */
package coan.dialler;

import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.FlowLayout;
import com.sun.lwuit.layouts.GridLayout;

public class CoanDiallerLwuitMIDlet extends CoanDiallerMIDlet {
    private Form iMainForm;
    private Form iNumberSelectionForm;
    private Container iMatchArea;
    private Label iNumberLabel;
    private Container iKeypad;
    private LwuitController iController;
    
    public void startMIDlet() {
    	// LWUIT must be initialised before any Form, Label or Button below is created.
    	Display.init(this);
        // The controller must exist before createKeypad runs, because each keypad button registers
        // it as its action listener.
        iController = new LwuitController(this);
        
        iMainForm = new Form(); 
        iMainForm.setScrollable(false);
        iMainForm.setLayout(new BorderLayout());
        iMainForm.addComponent(BorderLayout.CENTER, createMatchArea());
        // The single space is the same empty-number value that handleKeyPress returns when nothing
        // is typed.
        iMainForm.addComponent(BorderLayout.NORTH, iNumberLabel = new Label(" "));
        iMainForm.addComponent(BorderLayout.SOUTH, createKeypad());
        iMainForm.addCommand(new Command("Exit", 2));
        iMainForm.addCommandListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Command c = evt.getCommand();
				if (c != null && c.getCommandName().equals("Exit")) {
					exitMIDlet();
					evt.consume();
				}
			}            
        });
        
        // Both setters rely on the fields that createMatchArea, createKeypad and the label
        // assignment above filled in as side effects.
        iController.setNumberDisplay(iNumberLabel);
        iController.setMatchContainer(iMatchArea);
        iMatchArea.setScrollable(false);
        iKeypad.setScrollable(false);
        iMainForm.show();
    }
    
    void revalidate() {
    	iMainForm.revalidate();
    }
    
    private Container createMatchArea() {
        Container ma = new Container();
        ma.setLayout(new FlowLayout());
        iMatchArea = ma;
        return ma;
    }
    
    private Container createKeypad() {
        Container kp = new Container(); 
        kp.setLayout(new GridLayout(5, 3));
        // Fifteen characters fill the grid row by row. handleKeyPress appends and then trims, so
        // the two spaces give blank buttons that leave the number unchanged, and "C" deletes the
        // last digit.
        String buttons = "123456789*0#  C";
        for (int i=0; i<buttons.length(); i++) {
            String label = buttons.substring(i, i+1);
            Button b = new Button(label);
            b.setAlignment(Component.CENTER);
            b.setVerticalAlignment(Component.CENTER);
            b.addActionListener(iController);
            kp.addComponent(b);
        }
        iKeypad = kp;
        return kp;
    }

}
