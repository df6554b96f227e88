// Stand-in for the EJS library's ControlCheckBox: a check box that shows and writes a boolean variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  @Override
  protected Object create() {
    JCheckBox box = new JCheckBox();
    box.addActionListener(event -> fire("variable", box.isSelected(), "action"));
    return box;
  }

  @Override
  protected void set(String property, Object value) {
    super.set(property.equals("variable") ? "selected" : property, value);
  }
}
