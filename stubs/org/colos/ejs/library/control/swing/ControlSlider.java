// Stand-in for the EJS library's ControlSlider: a slider that shows and writes a double variable.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  /** Slider positions between two ticks. */
  private static final int TICK_SPACING = 50;
  private JSliderDouble slider;
  private double value;
  private int ticks;
  private boolean showing;

  @Override
  protected Object create() {
    slider = new JSliderDouble();
    slider.addChangeListener(event -> {
      if (showing) return;
      value = slider.getDoubleValue();
      show();
      fire("variable", value, slider.getValueIsAdjusting() ? "dragaction" : "action");
    });
    return slider;
  }

  @Override
  protected void set(String property, Object number) {
    showing = true;
    switch (property) {
      case "variable", "value" -> value = Double.parseDouble(number.toString());
      case "minimum" -> slider.minimum = Double.parseDouble(number.toString());
      case "maximum" -> slider.maximum = Double.parseDouble(number.toString());
      case "ticks" -> {
        ticks = Integer.parseInt(number.toString());
        slider.setMaximum(ticks > 1 ? (ticks - 1) * TICK_SPACING : 1000);
        slider.setMajorTickSpacing(TICK_SPACING);
        slider.setPaintTicks(ticks > 1);
      }
      case "closest", "format", "action", "dragaction" -> { }
      default -> super.set(property, number);
    }
    showing = false;
    show();
  }

  /** Puts the slider at the value, snapped to the closest tick if asked, and shows it with the format. */
  private void show() {
    if (Boolean.parseBoolean(props.get("closest")) && ticks > 1) {
      double step = (slider.maximum - slider.minimum) / (ticks - 1);
      value = slider.minimum + Math.round((value - slider.minimum) / step) * step;
    }
    showing = true;
    slider.setDoubleValue(value);
    showing = false;
    if (props.get("format") != null) slider.setBorder(BorderFactory.createTitledBorder(new DecimalFormat(props.get("format")).format(value)));
  }
}
