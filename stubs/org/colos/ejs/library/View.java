// Stand-in for the EJS library's View: what the simulation and the model call on a view.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  void update();

  void reset();

  void initialize();

  void read(String variable);

  void resetTraces();

  ControlElement getElement(String name);

  Component getComponent(String name);
}
