// Stand-in for the Open Source Physics InteractiveArrow: an arrow from (x,y) by (sizex,sizey); the style SEGMENT has no head.
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * A Swing component that paints itself, unlike the Open Source Physics arrow, which is not a
 * component.
 */
public class InteractiveArrow extends JComponent {
  public double x, y, sizex = 1, sizey = 1, stroke = 1;
  public String style = "ARROW";
  public Color color = Color.BLACK;

  @Override
  protected void paintComponent(Graphics g) {
    DrawingPanel2D panel = (DrawingPanel2D) getParent();
    Graphics2D g2 = (Graphics2D) g;
    g2.setColor(color);
    g2.setStroke(new BasicStroke((float) stroke));
    int x0 = panel.xToPix(x), y0 = panel.yToPix(y), x1 = panel.xToPix(x + sizex), y1 = panel.yToPix(y + sizey);
    g2.drawLine(x0, y0, x1, y1);
    if ("SEGMENT".equals(style)) return;
    double angle = Math.atan2(y1 - y0, x1 - x0);
    for (double side : new double[] {-0.4, 0.4}) {
      g2.drawLine(x1, y1, x1 - (int) (10 * Math.cos(angle + side)), y1 - (int) (10 * Math.sin(angle + side)));
    }
  }
}
