// Stand-in for the EJS library's ControlPlottingPanel: a plotting panel of the view, with axes and titles.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
  @Override
  protected Object create() {
    return new PlottingPanel2D();
  }
}
