// Stand-in for the Open Source Physics PlottingPanel2D: a drawing panel with axes, tick numbers and titles.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class PlottingPanel2D extends DrawingPanel2D {
  public String title = "", titleX = "", titleY = "";

  public PlottingPanel2D() {
    left = 60;
    top = 25;
    right = 20;
    bottom = 45;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.setColor(Color.BLACK);
    FontMetrics metrics = g.getFontMetrics();
    int x0 = xToPix(minimumX), x1 = xToPix(maximumX), y0 = yToPix(minimumY), y1 = yToPix(maximumY);
    g.drawRect(x0, y1, x1 - x0, y0 - y1);
    for (double x : ticks(minimumX, maximumX)) {
      String label = String.valueOf((float) x);
      g.drawLine(xToPix(x), y0, xToPix(x), y0 - 4);
      g.drawString(label, xToPix(x) - metrics.stringWidth(label) / 2, y0 + metrics.getHeight());
    }
    for (double y : ticks(minimumY, maximumY)) {
      String label = String.valueOf((float) y);
      g.drawLine(x0, yToPix(y), x0 + 4, yToPix(y));
      g.drawString(label, x0 - metrics.stringWidth(label) - 3, yToPix(y) + metrics.getAscent() / 2);
    }
    g.drawString(title, (getWidth() - metrics.stringWidth(title)) / 2, metrics.getHeight());
    g.drawString(titleX, (x0 + x1 - metrics.stringWidth(titleX)) / 2, y0 + 2 * metrics.getHeight());
    Graphics2D rotated = (Graphics2D) g.create();
    rotated.rotate(-Math.PI / 2);
    rotated.drawString(titleY, -(y0 + y1 + metrics.stringWidth(titleY)) / 2, metrics.getAscent());
    rotated.dispose();
  }

  /** Round values from min to max, four to ten of them. */
  private static double[] ticks(double min, double max) {
    double step = Math.pow(10, Math.floor(Math.log10(max - min)));
    while ((max - min) / step < 4) step /= 2;
    double first = Math.ceil(min / step);
    int count = (int) Math.floor(max / step - first + 1e-9) + 1;
    double[] ticks = new double[count];
    for (int i = 0; i < count; i++) ticks[i] = (first + i) * step;
    return ticks;
  }
}
