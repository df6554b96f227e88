// Stand-in for the EJS library's EjsControl: holds a view's elements by name and the values of its variables.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.RootPaneContainer;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class EjsControl {
  /** A method string: name(), name("argument") or target.name(). */
  private static final Pattern METHOD = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"(.*)\")?\\)");
  private static int defaultScreen = -1;

  private final Simulation simulation;
  final String viewName;
  final Frame viewFrame;
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  final Map<String, Object> values = new HashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  final Map<String, List<String>> listeners = new HashMap<>();
  boolean updateSimulation = true;
  private URL userCodebase;

  public EjsControl(Simulation simulation, String name, Frame frame) {
    this.simulation = simulation;
    viewName = name;
    viewFrame = frame;
  }

  public static void setDefaultScreen(int screen) {
    defaultScreen = screen;
  }

  /** The top left corner of the default screen, when it exists. */
  static Point screenOrigin() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    if (defaultScreen < 0 || defaultScreen >= screens.length) return new Point();
    return screens[defaultScreen].getDefaultConfiguration().getBounds().getLocation();
  }

  public abstract void propagateValues();

  public void addTarget(String name, Object target) {
    targets.put(name, target);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.name = name;
    element.object = element.create();
    if (element.object instanceof Window window) window.setLocation(screenOrigin());
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) {
    return elements.get(name);
  }

  /** The element's Swing object; for a window, its content pane. */
  public Component getComponent(String name) {
    Object object = getElement(name).getObject();
    return object instanceof RootPaneContainer window ? window.getContentPane() : (Component) object;
  }

  public void addListener(String variable, String method) {
    listeners.computeIfAbsent(variable, key -> new ArrayList<>()).add(method);
  }

  public void setValue(String variable, double value) {
    values.put(variable, value);
  }

  public void setValue(String variable, boolean value) {
    values.put(variable, value);
  }

  public double getDouble(String variable) {
    return ((Number) values.getOrDefault(variable, 0.0)).doubleValue();
  }

  public boolean getBoolean(String variable) {
    return Boolean.TRUE.equals(values.get(variable));
  }

  public void setUpdateSimulation(boolean update) {
    updateSimulation = update;
  }

  public void setUserCodebase(URL codebase) {
    userCodebase = codebase;
  }

  public void initialize() {
    resetTraces();
  }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.refresh();
  }

  public void reset() {
    resetTraces();
  }

  public void resetTraces() {
    for (ControlElement element : elements.values()) element.clear();
  }

  /** Calls a method string on the simulation or on a target. */
  void invoke(String method) {
    if (method == null) return;
    Matcher matcher = METHOD.matcher(method.trim());
    boolean valid = matcher.matches();
    Object target = valid && matcher.group(1) != null ? targets.get(matcher.group(1)) : simulation;
    try {
      if (!valid || target == null) throw new NoSuchMethodException(method);
      if (matcher.group(3) == null) target.getClass().getMethod(matcher.group(2)).invoke(target);
      else target.getClass().getMethod(matcher.group(2), String.class).invoke(target, matcher.group(3));
    } catch (InvocationTargetException exception) {
      throw exception.getCause() instanceof RuntimeException cause ? cause : new RuntimeException(exception.getCause());
    } catch (ReflectiveOperationException exception) {
      System.err.println("Cannot call " + method + ": " + exception);
    }
  }

  /** A right-click menu on the view's windows, with an entry for each description page. */
  public void addElementsMenuEntries() {
    MouseAdapter menu = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        showMenu(event);
      }

      @Override
      public void mouseReleased(MouseEvent event) {
        showMenu(event);
      }
    };
    for (String window : simulation.getWindowsList()) getComponent(window).addMouseListener(menu);
  }

  private void showMenu(MouseEvent event) {
    if (!event.isPopupTrigger()) return;
    JPopupMenu menu = new JPopupMenu();
    for (Simulation.DescriptionPage page : simulation.getDescriptionPages()) {
      menu.add(page.title()).addActionListener(action -> showPage(page));
    }
    menu.show(event.getComponent(), event.getX(), event.getY());
  }

  private void showPage(Simulation.DescriptionPage page) {
    JFrame window = new JFrame(page.title());
    try {
      window.add(new JScrollPane(new JEditorPane(ResourceLoader.getResource(page.url()))));
    } catch (IOException exception) {
      System.err.println("Cannot show " + page.url() + ": " + exception);
    }
    window.setSize(page.width(), page.height());
    window.setVisible(true);
  }
}
