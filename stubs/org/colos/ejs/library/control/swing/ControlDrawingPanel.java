// Stand-in for the EJS library's ControlDrawingPanel: a drawing panel of the view.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  @Override
  protected Object create() {
    return new DrawingPanel2D();
  }
}
