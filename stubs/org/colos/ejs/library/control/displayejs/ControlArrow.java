// Stand-in for the EJS library's ControlArrow: an arrow or segment drawn in its parent panel.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveArrow;

public class ControlArrow extends ControlElement {
  @Override
  protected Object create() {
    return new InteractiveArrow();
  }
}
