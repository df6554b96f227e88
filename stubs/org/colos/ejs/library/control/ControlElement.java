// Stand-in for the EJS library's ControlElement: one element of a view, whose properties are constants or view variables.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.opensourcephysics.tools.ResourceLoader;

public abstract class ControlElement {
  /** The properties that take a number or true/false: any other value of them names a view variable. */
  private static final Set<String> TYPED = Set.of("x", "y", "sizex", "sizey", "value", "minimum", "maximum",
      "minimumX", "maximumX", "minimumY", "maximumY", "stroke", "ticks", "visible", "selected", "enabled",
      "exit", "closest", "connected", "autoscaleX", "autoscaleY", "square", "waitForReset");

  protected EjsControl control;
  protected String name;
  protected Object object;
  /** The constant values, with the quotes of a text taken off. */
  protected final Map<String, String> props = new HashMap<>();
  /** The properties bound to a view variable, with its name. */
  private final Map<String, String> bound = new HashMap<>();

  /** Builds the Swing or drawing object, once the element has its name and view. */
  protected abstract Object create();

  public Object getObject() {
    return object;
  }

  /** The frame that the view was given, if any. */
  protected Frame frame() {
    return control.viewFrame;
  }

  /** Whether this element is the view's named window, built as a panel for its caller to place. */
  protected boolean embedded() {
    return control.viewFrame != null && name.equals(control.viewName);
  }

  public ControlElement setProperty(String property, String value) {
    if (property.equals("variable") || TYPED.contains(property) && !value.matches("true|false") && !isNumber(value)) {
      bound.put(property, value);
      Object current = control.values.get(value);
      if (current != null) set(property, current);
    } else {
      bound.remove(property);
      if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) value = value.substring(1, value.length() - 1);
      props.put(property, value);
      set(property, value);
    }
    return this;
  }

  private static boolean isNumber(String value) {
    try {
      Double.parseDouble(value);
      return true;
    } catch (NumberFormatException exception) {
      return false;
    }
  }

  /** Shows the values of the bound variables. */
  protected void refresh() {
    bound.forEach((property, variable) -> {
      Object value = control.values.get(variable);
      if (value != null) set(property, value);
    });
    if (!bound.isEmpty()) ((Component) object).repaint();
  }

  /** Clears what the element has drawn so far: only traces have any. */
  protected void clear() { }

  /** Calls the method string of an action property. */
  protected void invoke(String property) {
    control.invoke(props.get(property));
  }

  /**
   * The user changed the element: writes the value to the variable bound to the property, runs its
   * listeners, then the action and the second action.
   */
  protected void fire(String property, Object value, String action) {
    if (!control.updateSimulation) return;
    String variable = property == null ? null : bound.get(property);
    if (variable != null) {
      control.values.put(variable, value);
      for (String method : control.listeners.getOrDefault(variable, List.of())) control.invoke(method);
    }
    invoke(action);
    invoke("_ejs_SecondAction_");
  }

  /** Applies a value, a constant text or a variable's value, to the object. */
  protected void set(String property, Object value) {
    String text = value.toString();
    Component component = (Component) object;
    switch (property) {
      case "parent" -> {
        Container parent = (Container) control.getComponent(text);
        String position = props.get("position");
        parent.add(component, position == null ? null : Character.toUpperCase(position.charAt(0)) + position.substring(1));
        parent.revalidate();
      }
      case "layout" -> {
        int[] grid = text.startsWith("grid:") ? ints(text.substring(5)) : null;
        ((Container) control.getComponent(name)).setLayout(grid == null ? new BorderLayout() : new GridLayout(grid[0], grid[1], grid[2], grid[3]));
      }
      case "size" -> {
        int[] size = ints(text);
        if (component instanceof Window) component.setSize(size[0], size[1]);
        else ((JComponent) component).setPreferredSize(new Dimension(size[0], size[1]));
      }
      case "location" -> {
        Point origin = EjsControl.screenOrigin();
        int[] location = ints(text);
        component.setLocation(origin.x + location[0], origin.y + location[1]);
      }
      default -> setBean(property, value);
    }
  }

  /** Sets the public field of that name, or calls the setter of that name, when the value converts to its type. */
  private void setBean(String property, Object value) {
    try {
      try {
        Field field = object.getClass().getField(property);
        field.set(object, convert(field.getType(), value));
        return;
      } catch (NoSuchFieldException exception) {
        // no field: look for a setter
      }
      String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
      for (Method method : object.getClass().getMethods()) {
        if (!method.getName().equals(setter) || method.getParameterCount() != 1) continue;
        Object argument = convert(method.getParameterTypes()[0], value);
        if (argument != null) {
          method.invoke(object, argument);
          return;
        }
      }
    } catch (ReflectiveOperationException exception) {
      System.err.println("Property " + property + " = " + value + " of " + name + ": " + exception);
    }
  }

  private static Object convert(Class<?> type, Object value) throws ReflectiveOperationException {
    String text = value.toString();
    if (type == String.class) return text;
    if (type == double.class) return Double.parseDouble(text);
    if (type == int.class) return (int) Double.parseDouble(text);
    if (type == boolean.class) return Boolean.parseBoolean(text);
    if (type == Color.class) return Color.class.getField(text.toLowerCase()).get(null);
    if (type == Font.class) return Font.decode(text.replace(',', '-'));
    if (type == Image.class) {
      URL url = ResourceLoader.getResource(text);
      if (url == null) System.err.println("Image not found: " + text);
      return url == null ? null : new ImageIcon(url).getImage();
    }
    return null;
  }

  private static int[] ints(String text) {
    return Arrays.stream(text.split(",")).mapToInt(part -> (int) Double.parseDouble(part.trim())).toArray();
  }
}
