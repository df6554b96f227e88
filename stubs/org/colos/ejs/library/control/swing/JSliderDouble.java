// Stand-in for the EJS library's JSliderDouble: a slider over a range of doubles.
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
  double minimum = 0, maximum = 1;

  public JSliderDouble() {
    super(0, 1000, 0);
  }

  public double getDoubleValue() {
    return minimum + (maximum - minimum) * getValue() / getMaximum();
  }

  public void setDoubleValue(double value) {
    setValue((int) Math.round((value - minimum) / (maximum - minimum) * getMaximum()));
  }
}
