// Stand-in for the EJS library's ExternalAppsHandler: the external programs of a model, of which this model declares none.
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
  public ExternalAppsHandler(Model model) { }

  /** Sends the initial conditions to each external program: there are none. */
  public void resetIC() { }
}
