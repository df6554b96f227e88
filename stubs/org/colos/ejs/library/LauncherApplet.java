// Stand-in for the EJS library's LauncherApplet: an applet that runs a model and can show one of its windows inside itself.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.opensourcephysics.display.OSPRuntime;

@SuppressWarnings("removal")
public class LauncherApplet extends JApplet {
  protected Model _model;
  protected Simulation _simulation;
  protected View _view;

  @Override
  public void init() {
    OSPRuntime.appletMode = true;
  }

  public Frame getParentFrame() {
    return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
  }

  public void captureWindow(Model model, String name) {
    Component content = model._getView().getComponent(name);
    Window window = SwingUtilities.getWindowAncestor(content);
    setContentPane((Container) content);
    if (window != null) window.dispose();
  }

  public void _reset() {
    _model._reset();
  }

  public void _initialize() {
    _model._initialize();
  }
}
