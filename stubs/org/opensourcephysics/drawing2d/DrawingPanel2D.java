// Stand-in for the Open Source Physics DrawingPanel2D: a panel with world bounds that draws its elements over each other.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.InteractiveTrace;

public class DrawingPanel2D extends JPanel {
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  public boolean autoscaleX, autoscaleY, square;
  /** Room around the drawing, in pixels. */
  protected int left, top, right, bottom;
  private double scaleX = 1, scaleY = 1, originX, originY;

  public DrawingPanel2D() {
    super(null);
    setBackground(Color.WHITE);
  }

  /** The element added last is drawn on top. */
  @Override
  protected void addImpl(Component element, Object constraints, int index) {
    super.addImpl(element, constraints, 0);
  }

  @Override
  public boolean isOptimizedDrawingEnabled() {
    return false;
  }

  @Override
  public void doLayout() {
    for (Component element : getComponents()) element.setBounds(0, 0, getWidth(), getHeight());
  }

  public int xToPix(double x) {
    return (int) Math.round(originX + (x - minimumX) * scaleX);
  }

  public int yToPix(double y) {
    return (int) Math.round(originY - (y - minimumY) * scaleY);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (autoscaleX || autoscaleY) autoscale();
    double width = getWidth() - left - right, height = getHeight() - top - bottom;
    scaleX = width / (maximumX - minimumX);
    scaleY = height / (maximumY - minimumY);
    if (square) scaleX = scaleY = Math.min(scaleX, scaleY);
    originX = left + (width - scaleX * (maximumX - minimumX)) / 2;
    originY = top + (height + scaleY * (maximumY - minimumY)) / 2;
  }

  /** Fits the bounds to the points of the traces. */
  private void autoscale() {
    double[] range = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
    for (Component element : getComponents()) {
      if (!(element instanceof InteractiveTrace trace)) continue;
      for (double[] point : trace.getPoints()) {
        range[0] = Math.min(range[0], point[0]);
        range[1] = Math.max(range[1], point[0]);
        range[2] = Math.min(range[2], point[1]);
        range[3] = Math.max(range[3], point[1]);
      }
    }
    if (range[0] > range[1]) return;
    if (autoscaleX) {
      minimumX = range[0];
      maximumX = range[1] > range[0] ? range[1] : range[0] + 1;
    }
    if (autoscaleY) {
      minimumY = range[2];
      maximumY = range[3] > range[2] ? range[3] : range[2] + 1;
    }
  }
}
