// Stand-in for the EJS library's ControlButton: a button that runs its action.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  @Override
  protected Object create() {
    JButton button = new JButton();
    button.addActionListener(event -> fire(null, null, "action"));
    return button;
  }
}
