// Stand-in for the Open Source Physics InteractiveTrace: the points that (x,y) took, drawn joined or as dots.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * A Swing component that paints itself, unlike the Open Source Physics trace, which is not a
 * component.
 */
public class InteractiveTrace extends JComponent {
  public double x, y, stroke = 1;
  public boolean connected = true;
  public Color color = Color.BLACK;
  private final List<double[]> points = new CopyOnWriteArrayList<>();

  public void addPoint(double x, double y) {
    if (Double.isFinite(x) && Double.isFinite(y)) points.add(new double[] {x, y});
  }

  public List<double[]> getPoints() {
    return points;
  }

  public void clear() {
    points.clear();
  }

  @Override
  protected void paintComponent(Graphics g) {
    DrawingPanel2D panel = (DrawingPanel2D) getParent();
    Graphics2D g2 = (Graphics2D) g;
    g2.setColor(color);
    g2.setStroke(new BasicStroke((float) stroke));
    int[] last = null;
    for (double[] point : points) {
      int[] pixel = {panel.xToPix(point[0]), panel.yToPix(point[1])};
      if (connected && last != null) g2.drawLine(last[0], last[1], pixel[0], pixel[1]);
      else g2.fillRect(pixel[0] - 1, pixel[1] - 1, 3, 3);
      last = pixel;
    }
  }
}
