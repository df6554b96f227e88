// Stand-in for the EJS library's ControlImage: an image drawn in its parent panel.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveImage;

public class ControlImage extends ControlElement {
  @Override
  protected Object create() {
    return new InteractiveImage();
  }
}
