// Stand-in for the EJS library's ControlTwoStateButton: a button whose boolean variable picks its text, colours and action.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlTwoStateButton extends ControlElement {
  private JButton button;
  private boolean on = true;

  @Override
  protected Object create() {
    button = new JButton();
    button.addActionListener(event -> fire(null, null, on ? "actionOn" : "actionOff"));
    return button;
  }

  @Override
  protected void set(String property, Object value) {
    if (property.equals("variable")) on = Boolean.parseBoolean(value.toString());
    else if (!property.startsWith("text") && !property.endsWith("ground") && !property.endsWith("groundOff")) {
      super.set(property, value);
      return;
    }
    button.setText(props.get(on ? "textOn" : "textOff"));
    for (String colour : new String[] {"foreground", "background"}) {
      String chosen = props.get(on ? colour : colour + "Off");
      if (chosen != null) super.set(colour, chosen);
    }
  }
}
