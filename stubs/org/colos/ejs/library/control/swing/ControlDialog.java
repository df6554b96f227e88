// Stand-in for the EJS library's ControlDialog: a dialog of the view; closing it writes false to its visible variable.
package org.colos.ejs.library.control.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import org.colos.ejs.library.control.ControlElement;

public class ControlDialog extends ControlElement {
  @Override
  protected Object create() {
    JDialog dialog = new JDialog(frame());
    dialog.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        fire("visible", false, null);
      }
    });
    return dialog;
  }
}
