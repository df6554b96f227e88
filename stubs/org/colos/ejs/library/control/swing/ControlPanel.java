// Stand-in for the EJS library's ControlPanel: a plain panel of the view.
package org.colos.ejs.library.control.swing;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  @Override
  protected Object create() {
    return new JPanel();
  }
}
