// Stand-in for the EJS library's ControlFrame: a window of the view, or a panel when its caller places it.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
  @Override
  protected Object create() {
    if (embedded()) return new JPanel(new BorderLayout());
    JFrame frame = new JFrame();
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        invoke("onExit");
        if (Boolean.parseBoolean(props.get("exit"))) System.exit(0);
      }
    });
    return frame;
  }

  @Override
  protected void set(String property, Object value) {
    // A frame whose content an applet has taken stays hidden.
    if (property.equals("visible") && object instanceof JFrame frame
        && SwingUtilities.getWindowAncestor(frame.getContentPane()) != frame) return;
    super.set(property, value);
  }
}
