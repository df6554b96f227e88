// Stand-in for the Open Source Physics OSPRuntime: run-time flags and the look and feel.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean appletMode, loadTranslatorTool = true, loadExportTool = true;

  /** The launcher that would run this program is a host, not rebuilt here. */
  public static boolean isLauncherMode() {
    return false;
  }

  /** Sets an installed look and feel, named as it is or by its class name, and whether frames and dialogs get its decorations. */
  public static void setLookAndFeel(boolean decorate, String name) {
    try {
      for (UIManager.LookAndFeelInfo installed : UIManager.getInstalledLookAndFeels()) {
        if (installed.getName().equalsIgnoreCase(name)) name = installed.getClassName();
      }
      UIManager.setLookAndFeel(name);
    } catch (Exception exception) {
      System.err.println("Look and feel not set: " + name + ": " + exception);
    }
    JFrame.setDefaultLookAndFeelDecorated(decorate);
    JDialog.setDefaultLookAndFeelDecorated(decorate);
  }
}
