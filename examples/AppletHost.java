// The applet host's part for RC_Applet, which no browser runs any more: a frame, an AppletStub whose
// code base is where the classes are, init() and start(), then stop() and destroy() when the frame closes.
// Run against the built jar: java -cp target/rc-circuit-1.0.jar examples/AppletHost.java
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import users.bu.duffy.em.RC__pkg.RC_;
import users.bu.duffy.em.RC__pkg.RC_Applet;

@SuppressWarnings("removal")
public class AppletHost {
  public static void main(String[] args) throws Exception {
    URL jar = RC_Applet.class.getProtectionDomain().getCodeSource().getLocation();
    // A jar location becomes a "jar:…!/" URL so the applet's resources resolve inside the archive,
    // e.g. target/rc-circuit-1.0.jar gives jar:file:…/rc-circuit-1.0.jar!/. A classes folder is
    // used as it stands.
    URL codeBase = jar.getPath().endsWith(".jar") ? new URL("jar:" + jar + "!/") : jar;
    RC_Applet applet = new RC_Applet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      // Every applet parameter is absent and there is no applet context.
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame frame = new JFrame("RC_Applet");
    frame.add(applet);
    frame.setSize(RC_._getEjsAppletDimension());
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        // The applet is stopped before it is destroyed, the order a browser uses.
        applet.stop();
        applet.destroy();
      }
    });
    applet.init();
    applet.start();
    // The frame is shown on the event thread, only after init() and start() have run.
    SwingUtilities.invokeLater(() -> frame.setVisible(true));
  }
}
