/*
 * Connects the RC_ model to the Simulation runtime. Its constructor picks the translation and
 * video helpers, wires model and view to each other, sets the frame rate and steps per display,
 * resets the run and adds two description pages. getWindowsList and getMainWindow name the view's
 * windows. setViewLocale pushes translatable titles, sizes, labels and formats into the view
 * elements before the inherited handling runs.
 */
package users.bu.duffy.em.RC__pkg;

import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.display.OSPRuntime;

class RC_Simulation extends Simulation {

  public RC_Simulation(final RC_ _model , final String _viewName, java.awt.Frame _viewFrame , final java.net.URL _viewCodeBase, final boolean _visible) {
    // Applets get the plain TranslatorUtil; applications get the class-based one bound to this
    // simulation.
    if (OSPRuntime.appletMode) translatorUtil = new TranslatorUtil();
    else translatorUtil = new TranslatorUtilClass(this);
    videoUtil = new VideoUtilClass();
    try {
      // Runs as under EJS only when osp_ejs is exactly "true"; if reading the property throws, for
      // example a SecurityException, it counts as not under EJS.
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch (Exception e) {
      setUnderEjs(false);
    }
    setCodebase(_viewCodeBase);
    setModel(_model);
    // The model's _simulation and _view are filled here, so reset() below and the RC_ constructor
    // find them already set.
    _model._simulation = this;
    _model._view = new RC_View(this,_viewName,_viewFrame);
    setView(_model._view);
    if (_model._isApplet()) _model._getApplet().captureWindow(_model,"MainWindow");
    // 24 frames per second, with one model step per frame taken from _getPreferredStepsPerDisplay.
    setFPS(24);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay() );
    // Autoplay ends up off either way; only the order of reset and setAutoplay depends on
    // visibility.
    if (_visible) { setAutoplay(false); reset(); }
    else { reset(); setAutoplay(false); }
    // Both pages are HTML files relative to the model and shown at 887 by 423.
    addDescriptionPage("RC Circuit","./RC_Intro 1.html",887,423);
    addDescriptionPage("Activities","./RC_Intro 2.html",887,423);
    
  }


  @Override
  public List<String> getWindowsList() {
    List<String> list = new ArrayList<String>();
          list.add("MainWindow");
          list.add("Dialog");
    return list;
  }

 @Override
  public String getMainWindow() {
    return "MainWindow";
  }

  @Override
  protected void setViewLocale() { 
    // Each translateString call takes a key and the default used when no translation exists, and
    // the quoted size values keep their embedded quotes; lines that only fetch an element set
    // nothing.
    getView().getElement("MainWindow").setProperty("title",translateString("View.MainWindow.title","RC Circuit" ))
          .setProperty("size",translateString("View.MainWindow.size","\"463,361\"" ));
    getView().getElement("RightPanel").setProperty("size",translateString("View.RightPanel.size","150,200" ));
    getView().getElement("ButtonsPanel").setProperty("size",translateString("View.ButtonsPanel.size","150,300" ));
    getView().getElement("Plot").setProperty("text",translateString("View.Plot.text","Show graphs" ));
    getView().getElement("playpause").setProperty("textOn",translateString("View.playpause.textOn","Play" ))
          .setProperty("textOff",translateString("View.playpause.textOff","Pause" ));
    getView().getElement("Charge").setProperty("text",translateString("View.Charge.text","Charge" ));
    getView().getElement("Discharge").setProperty("text",translateString("View.Discharge.text","Discharge" ));
    getView().getElement("resistance").setProperty("format",translateString("View.resistance.format","R (ohms) = 0.#" ));
    getView().getElement("capacitance").setProperty("format",translateString("View.capacitance.format","C (F) = 0.#" ));
    getView().getElement("Reset").setProperty("text",translateString("View.Reset.text","Reset" ));
    getView().getElement("DrawingPanel");
    getView().getElement("Image").setProperty("image",translateString("View.Image.image","\"./RC.jpg\"" ));
    getView().getElement("Switch");
    getView().getElement("Dialog").setProperty("title",translateString("View.Dialog.title","Plot" ))
          .setProperty("size",translateString("View.Dialog.size","\"459,600\"" ));
    getView().getElement("PlottingPanel").setProperty("title",translateString("View.PlottingPanel.title","Voltage vs. Time" ))
          .setProperty("titleX",translateString("View.PlottingPanel.titleX","\"Time (s)\"" ))
          .setProperty("titleY",translateString("View.PlottingPanel.titleY","\"Voltage (volts)\"" ));
    getView().getElement("VR");
    getView().getElement("VC");
    getView().getElement("CurrentPanel").setProperty("title",translateString("View.CurrentPanel.title","Current vs. Time" ))
          .setProperty("titleX",translateString("View.CurrentPanel.titleX","\"Time (s)\"" ))
          .setProperty("titleY",translateString("View.CurrentPanel.titleY","\"Current (amps)\"" ));
    getView().getElement("Current");
    super.setViewLocale();
  }


}
