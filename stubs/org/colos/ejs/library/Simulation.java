// Stand-in for the EJS library's Simulation: runs the model on a Swing timer and keeps the view up to date.
package org.colos.ejs.library;

import java.awt.Window;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Timer;

import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtilClass;

public abstract class Simulation {
  public record DescriptionPage(String title, String url, int width, int height) { }

  private static final Map<String, String> EJS_STRINGS = Map.of("Error", "Error",
      "ODEError.Continue", "The equations could not be solved at this step. Ignore further errors?\n"
      + "Yes: ignore them. No: go on and ask again. Cancel: pause.");
  private static String pathToLibrary;

  protected TranslatorUtil translatorUtil;
  protected VideoUtilClass videoUtil;
  private Model model;
  private View view;
  private final Timer timer = new Timer(1000, event -> frame());
  private int stepsPerDisplay = 1;
  private boolean autoplay, underEjs, stepping;
  private URL codebase;
  private String[] arguments;
  private final List<DescriptionPage> descriptionPages = new ArrayList<>();

  public static String getEjsString(String key) {
    return EJS_STRINGS.getOrDefault(key, key);
  }

  public static void setPathToLibrary(String path) {
    pathToLibrary = path;
  }

  public void setUnderEjs(boolean underEjs) {
    this.underEjs = underEjs;
  }

  public void setCodebase(URL codebase) {
    this.codebase = codebase;
  }

  public void processArguments(String[] arguments) {
    this.arguments = arguments;
  }

  /** The remote-laboratory link behind this call is a host, not rebuilt here. */
  public void initEmersion() { }

  public void setModel(Model model) {
    this.model = model;
  }

  public Model getModel() {
    return model;
  }

  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  public View getView() {
    return view;
  }

  protected void setViewLocale() { }

  public String translateString(String key, String defaultValue) {
    return translatorUtil.translateString(key, defaultValue);
  }

  public void setFPS(int fps) {
    timer.setDelay(1000 / fps);
    timer.setInitialDelay(1000 / fps);
  }

  public void setStepsPerDisplay(int steps) {
    stepsPerDisplay = steps;
  }

  public void setAutoplay(boolean autoplay) {
    this.autoplay = autoplay;
  }

  public void addDescriptionPage(String title, String url, int width, int height) {
    descriptionPages.add(new DescriptionPage(title, url, width, height));
  }

  public List<DescriptionPage> getDescriptionPages() {
    return descriptionPages;
  }

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  public void play() {
    timer.start();
  }

  public void pause() {
    timer.stop();
  }

  public boolean isPlaying() {
    return timer.isRunning();
  }

  public boolean isPaused() {
    return !isPlaying();
  }

  /** One frame of the timer. A modal dialog opened by a step lets the timer fire again: that frame is skipped. */
  private void frame() {
    if (stepping) return;
    stepping = true;
    try {
      for (int i = 0; i < stepsPerDisplay; i++) {
        model._stepModel();
        model._updateModel();
      }
      view.update();
    } finally {
      stepping = false;
    }
  }

  public void update() {
    model._updateModel();
    view.update();
  }

  public void apply(String variable) {
    view.read(variable);
  }

  public void updateAfterModelAction() {
    update();
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    update();
  }

  public void onExit() {
    pause();
    for (String name : getWindowsList()) {
      if (view.getElement(name).getObject() instanceof Window window) window.dispose();
    }
    model._freeMemory();
  }
}
