/*
 * Drives the RC circuit program through each way it starts (main, the RC_ constructor,
 * getModelPane and the applet) and checks model fields and view components after Swing actions.
 * Every click or slider change goes through edt, which waits on the event thread, so the listeners
 * have finished before the next assertion. Simulation time moves in one of two ways: Play starts
 * the timer and waitFor polls until a condition holds, or steps does the stepping by hand. The
 * model field keeps the instance each test builds, so closeWindows can pause it and dispose every
 * window before the next test looks windows up by title.
 */
package users.bu.duffy.em.RC__pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.swing.*;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.swing.JSliderDouble;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveImage;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.rk.EulerRichardson;

/** Each job of the program, run through RC_ as main builds it, under a display (xvfb-run). */
class RC_Test {
  /**
   * The value that both R and C hold after Reset, compared exactly in
   * resetRestoresTheStartValuesPaused.
   */
  private static final double START_R = 0.9999199999999999;
  /**
   * Set only by start(), so it stays null in tests that build the program some other way, and
   * closeWindows then only disposes windows.
   */
  private RC_ model;

  @AfterEach
  void closeWindows() throws Exception {
    // Stopping the timer first keeps frames from running after the test has ended.
    if (model != null) model._pause();
    // Disposed windows stop showing, so showing(title) in a later test cannot find windows left
    // over from this one.
    edt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
  }

  @Test
  void mainOpensTheWindowAndThePlotDialogPaused() throws Exception {
    RC_.main(new String[0]);
    // showing throws NoSuchElementException when no showing window has the title, which fails the
    // test if either window is missing.
    Window frame = showing("RC Circuit"), plot = showing("Plot");
    assertInstanceOf(JFrame.class, frame);
    assertInstanceOf(JDialog.class, plot);
    // find walks the components depth first, so this list follows the order in which the panels
    // sit in the dialog.
    assertEquals(List.of("Voltage vs. Time", "Current vs. Time"),
        find(plot, PlottingPanel2D.class).stream().map(panel -> panel.title).toList());
    assertNotNull(find(frame, InteractiveImage.class).get(0).image);
    assertEquals(0.25, find(frame, InteractiveArrow.class).get(0).sizey);
    assertTrue(find(frame, JButton.class).stream().anyMatch(button -> button.getText().equals("Play")));
  }

  @Test
  void playAdvancesTimeAndGrowsTheGraphsThenPauses() throws Exception {
    RC_View view = start();
    assertEquals(0, model.t);
    edt(view.playpause::doClick);
    assertTrue(model._simulation.isPlaying());
    assertEquals("Pause", view.playpause.getText());
    // The timer steps on the event thread while this thread polls every 10 ms, for up to 10 s.
    waitFor(() -> model.t > 0.05);
    edt(view.playpause::doClick);
    assertTrue(model._simulation.isPaused());
    assertEquals("Play", view.playpause.getText());
    assertTrue(view.VC.getPoints().size() > 5);
  }

  @Test
  void chargeRisesAsNineTimesOneMinusTheExponential() throws Exception {
    RC_View view = start();
    edt(view.Charge::doClick);
    // Charge puts the battery voltage at 9 and turns the switch arrow to (-0.25, 0).
    assertEquals(9, model.VB);
    assertEquals(-0.25, view.Switch.sizex);
    assertEquals(0, view.Switch.sizey);
    // VC is still 0 right after Charge, so the current is VB/R = 9/R.
    assertEquals(9 / model.R, model.I, 1e-9);
    steps(200);
    // 200 steps reaching t = 1 means each step adds 0.005, the dt that Reset restores.
    assertEquals(1, model.t, 1e-9);
    double decay = Math.exp(-model.t / (model.R * model.C));
    // Analytic charging curve. With R = C = START_R, RC ≈ 0.99984 and decay ≈ 0.368, so VC ≈ 9 ×
    // 0.632 ≈ 5.69 and I ≈ 3.31. The tolerances absorb the solver's error.
    assertEquals(9 * (1 - decay), model.VC, 0.02);
    assertEquals(9 / model.R * decay, model.I, 0.05);
  }

  @Test
  void dischargeDecaysExponentiallyWithANegativeCurrent() throws Exception {
    RC_View view = start();
    edt(view.Charge::doClick);
    steps(200);
    double charged = model.VC;
    edt(view.Discharge::doClick);
    assertEquals(0, model.VB);
    assertEquals(0, view.Switch.sizex);
    assertEquals(0.25, view.Switch.sizey);
    steps(200);
    // From t = 1 to t = 2 the voltage falls by the factor e^(-1/RC), starting from the charged
    // value.
    assertEquals(charged * Math.exp(-1 / (model.R * model.C)), model.VC, 0.02);
    assertTrue(model.I < 0);
  }

  @Test
  void resistanceSliderSnapsToTenthsAndSetsTheRate() throws Exception {
    RC_View view = start();
    edt(() -> view.resistance.setValue(view.resistance.getMaximum()));
    assertEquals(2.0, model.R, 1e-9);
    edt(() -> view.resistance.setValue(view.resistance.getMaximum() / 6 + 7));
    assertEquals(0.5, model.R, 1e-9);
    assertEquals("R (ohms) = 0.5", ((TitledBorder) view.resistance.getBorder()).getTitle());
    edt(view.Charge::doClick);
    // With VC at 0, the current after Charge is 9 / 0.5 = 18.
    assertEquals(18, model.I, 1e-9);
    edt(() -> view.resistance.setValue(0));
    assertEquals(0.2, model.R, 1e-9);
  }

  @Test
  void capacitanceChangeRestartsTheRunKeepingRCAndDt() throws Exception {
    RC_View view = start();
    edt(() -> view.resistance.setValue(view.resistance.getMaximum() / 6));
    edt(view.Charge::doClick);
    // Set on the model directly, so that the restart below can be shown to keep it.
    model.dt = 0.01;
    // 20 steps of 0.01 bring t to 0.2 before the restart.
    steps(20);
    JSliderDouble capacitance = view.capacitance;
    edt(() -> {
      // The value is set while the slider reports it is still adjusting, as during a drag, and the
      // restart still happens.
      capacitance.setValueIsAdjusting(true);
      capacitance.setValue(capacitance.getMaximum() / 3);
    });
    // The restart clears the time, the charge and all voltages, and puts the switch arrow back at
    // (0, 0.25).
    assertEquals(List.of(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.25),
        List.of(model.t, model.Q, model.VB, model.VC, model.VR, model.switchx, model.switchy));
    // R and C go through round before the exact list comparison, which removes floating-point
    // noise beyond nine decimals.
    assertEquals(List.of(0.5, 0.8, 0.01), List.of(round(model.R), round(model.C), model.dt));
    // The trace is cleared down to a single point.
    assertEquals(1, view.VC.getPoints().size());
    edt(view.Charge::doClick);
    edt(() -> capacitance.setValueIsAdjusting(false));
    // Releasing the slider brings VB back to 0, so the end of the adjustment restarts the run
    // again and undoes the Charge made during the drag.
    assertEquals(0, model.VB);
  }

  @Test
  void showGraphsBoxAndTheDialogsCloseFollowShowPlot() throws Exception {
    RC_View view = start();
    // The checkbox starts selected, so the first click hides the dialog.
    edt(view.Plot::doClick);
    assertFalse(model.showPlot);
    assertFalse(view.Dialog.isVisible());
    edt(view.Plot::doClick);
    assertTrue(view.Dialog.isVisible());
    // Closing the dialog from its window frame must also clear showPlot and untick the box.
    edt(() -> view.Dialog.dispatchEvent(new WindowEvent(view.Dialog, WindowEvent.WINDOW_CLOSING)));
    assertFalse(model.showPlot);
    assertFalse(view.Plot.isSelected());
    assertFalse(view.Dialog.isVisible());
  }

  @Test
  void resetRestoresTheStartValuesPaused() throws Exception {
    RC_View view = start();
    edt(() -> view.resistance.setValue(0));
    edt(view.Plot::doClick);
    edt(view.Charge::doClick);
    edt(view.playpause::doClick);
    waitFor(() -> model.t > 0.05);
    edt(view.Reset::doClick);
    assertTrue(model._simulation.isPaused());
    assertEquals("Play", view.playpause.getText());
    assertEquals(List.of(START_R, START_R, 0.0, 0.0, 0.0, 0.0, 0.005, 0.0, 0.25),
        List.of(model.R, model.C, model.t, model.Q, model.VB, model.VC, model.dt, model.switchx, model.switchy));
    assertTrue(model.showPlot && view.Dialog.isVisible());
    // Every trace point is (0, 0) after Reset.
    assertTrue(view.VC.getPoints().stream().allMatch(point -> point[0] == 0 && point[1] == 0));
  }

  @Test
  void graphsPlotVoltagesAndCurrentAgainstTimeAndAutoscale() throws Exception {
    RC_View view = start();
    edt(view.Charge::doClick);
    steps(100);
    // The newest point of each trace is the current (t, value), so each view update adds one point
    // from the updated model.
    assertArrayEquals(new double[] {model.t, model.VC}, last(view.VC.getPoints()));
    assertArrayEquals(new double[] {model.t, model.VR}, last(view.VR.getPoints()));
    assertArrayEquals(new double[] {model.t, model.I}, last(view.Current.getPoints()));
    assertEquals(List.of(java.awt.Color.BLACK, java.awt.Color.RED, java.awt.Color.BLUE),
        List.of(view.VR.color, view.VC.color, view.Current.color));
    // The axis limits are read only after a paint into an offscreen image, because autoscaling is
    // checked on the painted panel.
    edt(() -> view.PlottingPanel.paint(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics()));
    assertEquals(0, view.PlottingPanel.minimumX);
    assertEquals(model.t, view.PlottingPanel.maximumX, 1e-9);
    assertEquals(9, view.PlottingPanel.maximumY, 1e-9);
  }

  @Test
  void closingTheMainWindowRunsOnExitThenEndsTheProgram() throws Exception {
    RC_View view = start();
    edt(view.playpause::doClick);
    int[] status = {-1};
    // This manager allows every permission and turns System.exit into an exception that records
    // the exit code. On Java 18 and later, setSecurityManager throws UnsupportedOperationException
    // unless the JVM is started with -Djava.security.manager=allow.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission permission) { }

      @Override
      public void checkExit(int code) {
        status[0] = code;
        throw new SecurityException("exit");
      }
    });
    try {
      Window frame = (Window) view.MainWindow;
      // The SecurityException is thrown inside the window listener on the event thread, and
      // invokeAndWait rethrows it wrapped in an InvocationTargetException.
      InvocationTargetException exit = assertThrows(InvocationTargetException.class,
          () -> edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING))));
      assertInstanceOf(SecurityException.class, exit.getCause());
      assertEquals(0, status[0]);
      // The run is paused and both windows are disposed before exit(0) is reached.
      assertTrue(model._simulation.isPaused());
      assertFalse(frame.isDisplayable() || view.Dialog.isDisplayable());
    } finally {
      // Removed even on failure, so later tests do not run under the recording manager.
      System.setSecurityManager(null);
    }
  }

  @Test
  void launchOptionsSetTheLookAndFeelAndTheDecorations() throws Exception {
    LookAndFeel before = UIManager.getLookAndFeel();
    try {
      RC_._common_initialization(new String[] {"-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      RC_._common_initialization(new String[] {"-_decorateWindows", "-_lookAndFeel", UIManager.getCrossPlatformLookAndFeelClassName()});
      assertEquals("Metal", UIManager.getLookAndFeel().getName());
      assertTrue(JDialog.isDefaultLookAndFeelDecorated());
    } finally {
      // The look and feel and the decoration defaults are static settings, so they are restored to
      // keep them from leaking into later tests.
      UIManager.setLookAndFeel(before);
      JFrame.setDefaultLookAndFeelDecorated(false);
      JDialog.setDefaultLookAndFeelDecorated(false);
    }
  }

  @Test
  @SuppressWarnings("removal")
  void appletRunsInsideItsHostFrameUntilStopped() throws Exception {
    URL codeBase = RC_.class.getProtectionDomain().getCodeSource().getLocation();
    RC_Applet applet = new RC_Applet();
    // The proxy answers true for isActive, the class location for getCodeBase and getDocumentBase,
    // and null for every other method.
    applet.setStub((java.applet.AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {java.applet.AppletStub.class},
        (proxy, method, arguments) -> method.getName().equals("isActive") ? Boolean.TRUE
            : method.getName().endsWith("Base") ? codeBase : null));
    JFrame host = new JFrame("Host");
    host.add(applet);
    // init and start run before the host is shown, the order a host calls them in.
    applet.init();
    applet.start();
    edt(() -> {
      host.setSize(RC_._getEjsAppletDimension());
      host.setVisible(true);
    });
    JButton play = find(applet, JButton.class).stream().filter(button -> button.getText().equals("Play")).findFirst().get();
    edt(play::doClick);
    assertEquals("Pause", play.getText());
    JDialog plot = (JDialog) showing("Plot");
    // The plot dialog is owned by the frame that holds the applet.
    assertSame(host, plot.getOwner());
    edt(applet::stop);
    // stop disposes the plot dialog as well.
    assertFalse(plot.isDisplayable());
  }

  @Test
  void modelPaneIsTheMainWindowContentForTheCallersFrame() throws Exception {
    JFrame frame = new JFrame("Host");
    JComponent pane = RC_.getModelPane(new String[0], frame);
    edt(() -> {
      frame.add(pane);
      frame.pack();
      frame.setVisible(true);
    });
    assertEquals(List.of("Play", "Charge", "Discharge", "Reset"),
        find(pane, JButton.class).stream().map(JButton::getText).toList());
    assertTrue(Arrays.stream(Window.getWindows()).noneMatch(window -> window.isShowing() && title(window).equals("RC Circuit")));
    assertSame(frame, ((JDialog) showing("Plot")).getOwner());
  }

  @Test
  void pagesEnableAndDisableTheEquationsAndConstraints() throws Exception {
    RC_View view = start();
    edt(view.Charge::doClick);
    // With the Equations page off, steps no longer advance t.
    model._setPageEnabled("Equations", false);
    steps(10);
    assertEquals(0, model.t);
    model._setPageEnabled("Equations", true);
    steps(10);
    // Ten steps of 0.005 give 0.05 once the page is back on.
    assertEquals(0.05, model.t, 1e-9);
    // The Constraints page sets VC from Q/C, so with it off VC stays frozen while t keeps moving.
    model._setPageEnabled("Constraints", false);
    double voltage = model.VC;
    steps(10);
    assertEquals(voltage, model.VC);
    model._setPageEnabled("Constraints", true);
    steps(1);
    assertEquals(model.Q / model.C, model.VC, 1e-12);
    // An unknown page name only prints a warning to System.out.
    String warning = captured(System.out, System::setOut, () -> model._setPageEnabled("Graphs", false));
    assertTrue(warning.contains("Page not found: Graphs"));
    steps(1);
    // t runs 0.05 → 0.10 (10 steps) → 0.105 → 0.11, so the unknown name disabled nothing.
    assertEquals(0.11, model.t, 1e-9);
  }

  @Test
  void odeEventSolverAndSolverClassAreFoundByName() throws Exception {
    start();
    EJSODE ode = model._getODE("Equations");
    ODEInterpolatorEventSolver solver = model._getEventSolver("Equations");
    // The event solver found by name is the very one held by the ODE. An unknown name or null
    // gives null.
    assertSame(ode.getEventSolver(), solver);
    assertNull(model._getODE("Other"));
    assertNull(model._getODE(null));
    assertNull(model._getEventSolver("Other"));
    // Changing the solver class replaces the event solver, and a step still advances t by 0.005.
    model._setSolverClass("Equations", EulerRichardson.class);
    assertNotSame(solver, model._getEventSolver("Equations"));
    steps(1);
    assertEquals(0.005, model.t, 1e-12);
    String error = captured(System.err, System::setErr, () -> model._setSolverClass("Other", EulerRichardson.class));
    assertTrue(error.contains("There is no ODE with this name Other"));
  }

  @Test
  void aFailedStepAsksAndTheAnswerDecides() throws Exception {
    start();
    model.R = 0; // the rate (VB - VC) / R is then 0/0
    // NO keeps going and asks again at the next failing step, so each answer covers one step. Q
    // becomes NaN.
    assertEquals(1, answering(JOptionPane.NO_OPTION, () -> steps(1)));
    assertTrue(Double.isNaN(model.Q));
    // YES is asked once and then silences the question: the next step asks nothing.
    assertEquals(1, answering(JOptionPane.YES_OPTION, () -> steps(1)));
    assertEquals(0, answering(JOptionPane.YES_OPTION, () -> steps(1)));
    // After _reset, the question comes back.
    model._reset();
    model.R = 0;
    // Under play, CANCEL pauses the timer, and that pause is what ends answering's wait.
    assertEquals(1, answering(JOptionPane.CANCEL_OPTION, model::_play));
  }

  @Test
  void rightClickMenuOpensTheDescriptionPages() throws Exception {
    RC_View view = start();
    Container content = ((JFrame) view.MainWindow).getContentPane();
    // A right-button press that is marked as a popup trigger opens the context menu of description
    // pages.
    edt(() -> content.dispatchEvent(new MouseEvent(content, MouseEvent.MOUSE_PRESSED, 0,
        InputEvent.BUTTON3_DOWN_MASK, 20, 20, 1, true, MouseEvent.BUTTON3)));
    List<JMenuItem> items = new ArrayList<>();
    for (Window window : Window.getWindows()) items.addAll(find(window, JMenuItem.class));
    assertEquals(List.of("RC Circuit", "Activities"), items.stream().map(JMenuItem::getText).toList());
    edt(items.get(1)::doClick);
    Window page = showing("Activities");
    // The page window takes the width and height given with its description page.
    assertEquals(new Dimension(887, 423), page.getSize());
    assertTrue(find(page, JEditorPane.class).get(0).getPage().toString().endsWith("RC_Intro%202.html"));
  }

  // ---- helpers

  private RC_View start() {
    // Each call builds a fresh model and keeps it for closeWindows.
    model = new RC_(new String[0]);
    return model._view;
  }

  /** What one frame of the simulation does, n times. */
  private void steps(int n) {
    for (int i = 0; i < n; i++) {
      // This runs on the test thread, not the event thread, and updates the view after every step,
      // so traces gain one point per step.
      model._stepModel();
      model._updateModel();
      model._view.update();
    }
  }

  private static void edt(Runnable action) throws Exception {
    // Blocks until the action is done and wraps whatever it throws in an
    // InvocationTargetException. It must not be called from the event thread itself.
    SwingUtilities.invokeAndWait(action);
  }

  private static void waitFor(BooleanSupplier condition) {
    // A 10 s deadline; past it, the assertion fails with "timed out".
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
      sleep();
    }
  }

  private static void sleep() {
    try {
      Thread.sleep(10);
    } catch (InterruptedException exception) {
      // Restoring the interrupt flag lets answering's responder loop see its interrupt and end.
      Thread.currentThread().interrupt();
    }
  }

  private static String title(Window window) {
    // A window that is neither a Frame nor a Dialog gets "", which never matches a title.
    return window instanceof Frame frame ? frame.getTitle() : window instanceof Dialog dialog ? dialog.getTitle() : "";
  }

  private static Window showing(String title) {
    // Returns the first match in Window.getWindows order and throws NoSuchElementException when
    // there is none.
    return Arrays.stream(Window.getWindows()).filter(window -> window.isShowing() && title(window).equals(title))
        .findFirst().orElseThrow();
  }

  private static <T> List<T> find(Container root, Class<T> type) {
    List<T> found = new ArrayList<>();
    // Depth-first and preorder, matching nested containers too. The root itself is never checked.
    for (java.awt.Component child : root.getComponents()) {
      if (type.isInstance(child)) found.add(type.cast(child));
      if (child instanceof Container container) found.addAll(find(container, type));
    }
    return found;
  }

  private static double[] last(List<double[]> points) {
    // Throws on an empty list.
    return points.get(points.size() - 1);
  }

  private static double round(double value) {
    // Rounds to nine decimals, so 0.79999999999 becomes 0.8.
    return Math.round(value * 1e9) / 1e9;
  }

  private static String captured(PrintStream original, java.util.function.Consumer<PrintStream> setter, Runnable action) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    // Autoflush makes each println reach the buffer.
    setter.accept(new PrintStream(output, true));
    try {
      action.run();
    } finally {
      // The original stream is put back even when the action throws.
      setter.accept(original);
    }
    return output.toString();
  }

  /**
   * Runs the action on the event thread, as the timer runs a frame, and waits until the run is paused,
   * answering each error question meanwhile; returns how many were asked.
   */
  private int answering(int option, Runnable action) throws Exception {
    AtomicInteger asked = new AtomicInteger();
    // Polls the windows every 10 ms from outside the event thread, because the modal dialog blocks
    // the event-thread call in edt.
    Thread responder = new Thread(() -> {
      while (!Thread.currentThread().isInterrupted()) {
        for (Window window : Window.getWindows()) {
          if (!window.isShowing() || !title(window).equals("Error")) continue;
          asked.incrementAndGet();
          // Setting the option pane's value closes the dialog JOptionPane built. The loop then
          // waits until it is gone, so one dialog is counted once.
          SwingUtilities.invokeLater(() -> find(window, JOptionPane.class).get(0).setValue(option));
          while (window.isShowing()) sleep();
        }
        sleep();
      }
    });
    responder.start();
    try {
      edt(action);
      // For a hand-run step, the model is already paused. Under play, this waits for the pause
      // that CANCEL causes.
      waitFor(model._simulation::isPaused);
    } finally {
      // Interrupt and join make sure no responder outlives the test.
      responder.interrupt();
      responder.join();
    }
    return asked.get();
  }
}
