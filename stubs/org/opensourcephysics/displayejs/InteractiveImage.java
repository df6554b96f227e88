// Stand-in for the Open Source Physics InteractiveImage: an image centred on (x,y), sizex by sizey in world units.
package org.opensourcephysics.displayejs;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveImage extends JComponent {
  public double x, y, sizex = 1, sizey = 1;
  public Image image;

  @Override
  protected void paintComponent(Graphics g) {
    if (image == null) return;
    DrawingPanel2D panel = (DrawingPanel2D) getParent();
    int left = panel.xToPix(x - sizex / 2), top = panel.yToPix(y + sizey / 2);
    g.drawImage(image, left, top, panel.xToPix(x + sizex / 2) - left, panel.yToPix(y - sizey / 2) - top, this);
  }
}
