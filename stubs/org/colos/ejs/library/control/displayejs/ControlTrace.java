// Stand-in for the EJS library's ControlTrace: a trace that adds its point (x,y) at each update of the view.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveTrace;

public class ControlTrace extends ControlElement {
  private final InteractiveTrace trace = new InteractiveTrace();

  @Override
  protected Object create() {
    return trace;
  }

  @Override
  protected void refresh() {
    super.refresh();
    trace.addPoint(trace.x, trace.y);
  }

  @Override
  protected void clear() {
    trace.clear();
  }
}
