/*
 * Builds the Swing window for an RC circuit simulation and keeps its widgets and the model's
 * public fields in step through the EJS control library. The constructor links the view to the
 * simulation's model, builds every widget on the event dispatch thread in createControl, then
 * registers a listener per model variable. Widgets are bound to model fields by name: read(String)
 * copies one widget value into the model, and propagateValues pushes model values back out to the
 * widgets. Twelve private flags, one per variable, are shared by read, propagateValues,
 * blockVariable and reset; they decide which variables may be overwritten from the model. reset
 * restores the fixed look of every element and clears all blocks.
 */
package users.bu.duffy.em.RC__pkg;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;

/**
 * As an EjsControl it holds the named elements created below and their bindings. As a View it
 * gives the simulation the read, propagateValues, blockVariable and reset entry points.
 */
class RC_View extends EjsControl implements View {
  private RC_Simulation _simulation;
  /**
   * Taken from the simulation in the constructor and cast to RC_; each read branch writes its
   * public fields and propagateValues reads them.
   */
  private RC_ _model;


  /**
   * The order matters: the model is linked and reset before the widgets are built, so the update
   * calls that follow have real model values to show.
   */
  public RC_View(RC_Simulation _simulation, String _name, Frame _frame) {
    super(_simulation,_name,_frame);
    this._simulation = _simulation;
    // The cast assumes the simulation's model is an RC_; any other model type fails here with a
    // ClassCastException.
    _model = (RC_) _simulation.getModel();
    // Gives the model a back reference to this view before any widget exists.
    _model._view = this;
    // Registers the objects under the names the action strings below use, such as
    // "_model._method_for_Charge_action()" and "_model._onExit()".
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // Runs before update() so the first values pushed come from a freshly reset model.
    _model._resetModel();
    // Writes from widgets into the model stay off until the controls are built and filled, so
    // construction cannot overwrite model values with widget defaults; they are turned back on after
    // the controls are built.
    initialize();    setUpdateSimulation(false);
    // If the jnlp.codebase property is absent, System.getProperty returns null and new URL(null)
    // throws MalformedURLException; the catch swallows it and the codebase is simply left unset.
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } catch(Exception exc) {}
    // This first update() runs before the controls exist. The second one, after createControl(), pushes
    // the values into the newly built widgets.
    update();
    // Swing components belong on the event dispatch thread. invokeAndWait blocks until
    // createControl has finished, so the update() below sees the built controls; its two
    // exceptions are only printed and construction continues.
    if(SwingUtilities.isEventDispatchThread()) createControl(); else
      try { SwingUtilities.invokeAndWait(new Runnable() { public void run() { createControl(); }}); }
      catch(InvocationTargetException ite) { ite.printStackTrace(); }
      catch(InterruptedException ie) { ie.printStackTrace(); }
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);
    // One listener per model variable, each registered under the variable's name with an apply
    // action for that same name. read(String) has a branch for each of these twelve names.
    addListener("showPlot","apply(\"showPlot\")");
    addListener("R","apply(\"R\")");
    addListener("C","apply(\"C\")");
    addListener("I","apply(\"I\")");
    addListener("Q","apply(\"Q\")");
    addListener("VB","apply(\"VB\")");
    addListener("VC","apply(\"VC\")");
    addListener("VR","apply(\"VR\")");
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
    addListener("switchx","apply(\"switchx\")");
    addListener("switchy","apply(\"switchy\")");
  }


  /**
   * Empty; this view copies values into the model one variable at a time through read(String).
   */
  public void read() { }

  /**
   * The names are distinct, so at most one branch matches, and an unknown name changes nothing.
   * Each branch also sets the variable's flag back to true, undoing an earlier blockVariable. For
   * example, moving the resistance slider, bound to "R", leads to read("R"): getDouble("R") is
   * stored in _model.R and R may again be pushed by propagateValues.
   */
  public void read(String _vName) {
    // showPlot is the only boolean variable and is read with getBoolean; the other eleven are
    // doubles.
    if("showPlot".equals(_vName)) { _model.showPlot = getBoolean("showPlot"); __showPlot_canBeChanged__ = true; }
    if("R".equals(_vName)) { _model.R = getDouble("R"); __R_canBeChanged__ = true; }
    if("C".equals(_vName)) { _model.C = getDouble("C"); __C_canBeChanged__ = true; }
    if("I".equals(_vName)) { _model.I = getDouble("I"); __I_canBeChanged__ = true; }
    if("Q".equals(_vName)) { _model.Q = getDouble("Q"); __Q_canBeChanged__ = true; }
    if("VB".equals(_vName)) { _model.VB = getDouble("VB"); __VB_canBeChanged__ = true; }
    if("VC".equals(_vName)) { _model.VC = getDouble("VC"); __VC_canBeChanged__ = true; }
    if("VR".equals(_vName)) { _model.VR = getDouble("VR"); __VR_canBeChanged__ = true; }
    if("t".equals(_vName)) { _model.t = getDouble("t"); __t_canBeChanged__ = true; }
    if("dt".equals(_vName)) { _model.dt = getDouble("dt"); __dt_canBeChanged__ = true; }
    if("switchx".equals(_vName)) { _model.switchx = getDouble("switchx"); __switchx_canBeChanged__ = true; }
    if("switchy".equals(_vName)) { _model.switchy = getDouble("switchy"); __switchy_canBeChanged__ = true; }
  }

  /**
   * _isPlaying and _isPaused are pushed on every call, which keeps the play/pause button bound to
   * _isPaused in step with the simulation. Model fields are pushed only while their flag is true,
   * so a blocked variable keeps whatever the user is editing.
   */
  public void propagateValues() {
    // Neither value has a flag or a read branch, so both flow only from the simulation out to the
    // view.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    if(__showPlot_canBeChanged__) setValue("showPlot",_model.showPlot);
    if(__R_canBeChanged__) setValue("R",_model.R);
    if(__C_canBeChanged__) setValue("C",_model.C);
    if(__I_canBeChanged__) setValue("I",_model.I);
    if(__Q_canBeChanged__) setValue("Q",_model.Q);
    if(__VB_canBeChanged__) setValue("VB",_model.VB);
    if(__VC_canBeChanged__) setValue("VC",_model.VC);
    if(__VR_canBeChanged__) setValue("VR",_model.VR);
    if(__t_canBeChanged__) setValue("t",_model.t);
    if(__dt_canBeChanged__) setValue("dt",_model.dt);
    if(__switchx_canBeChanged__) setValue("switchx",_model.switchx);
    if(__switchy_canBeChanged__) setValue("switchy",_model.switchy);
  }

  /**
   * Clears the flag for one variable, so propagateValues stops writing it. It stays blocked until
   * read is called with the same name or reset runs. Unknown names are ignored.
   */
  public void blockVariable(String _vName) {
    if("showPlot".equals(_vName)) __showPlot_canBeChanged__ = false;
    if("R".equals(_vName)) __R_canBeChanged__ = false;
    if("C".equals(_vName)) __C_canBeChanged__ = false;
    if("I".equals(_vName)) __I_canBeChanged__ = false;
    if("Q".equals(_vName)) __Q_canBeChanged__ = false;
    if("VB".equals(_vName)) __VB_canBeChanged__ = false;
    if("VC".equals(_vName)) __VC_canBeChanged__ = false;
    if("VR".equals(_vName)) __VR_canBeChanged__ = false;
    if("t".equals(_vName)) __t_canBeChanged__ = false;
    if("dt".equals(_vName)) __dt_canBeChanged__ = false;
    if("switchx".equals(_vName)) __switchx_canBeChanged__ = false;
    if("switchy".equals(_vName)) __switchy_canBeChanged__ = false;
  }

  /**
   * Each addElement registers a named element and sets its properties as strings; translateString
   * is given a key plus the default text. A "parent" names an element added earlier, and the calls
   * keep that order. A "variable" value, or a value such as "switchx" or "t", binds that property
   * to the model field of that name.
   */
  private void createControl() {
    // An invisible 100 by 100 frame named "_TOP_SECRET_"; unlike the other elements it is not kept
    // in a field and reset does not touch it.
    addElement(new org.colos.ejs.library.control.swing.ControlFrame(),"_TOP_SECRET_")
        .setProperty("waitForReset","true")
        .setProperty("visible","false")
        .setProperty("background","green")
        .setProperty("size","100,100");
    // With a border layout, RightPanel takes the east side and DrawingPanel the center. Closing
    // the window calls _model._onExit().
    MainWindow = (java.awt.Component)addElement(new org.colos.ejs.library.control.swing.ControlFrame(),"MainWindow")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("exit","true")
        .setProperty("onExit","_model._onExit()")
        .setProperty("waitForReset","true")
        .setProperty("title",_simulation.translateString("View.MainWindow.title","RC Circuit"))
        .setProperty("layout","border")
        .setProperty("visible","true")
        .setProperty("size",_simulation.translateString("View.MainWindow.size","\"463,361\""))
        .getObject();
    RightPanel = (javax.swing.JPanel)addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"RightPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","east")
        .setProperty("parent","MainWindow")
        .setProperty("layout","border")
        .setProperty("size",_simulation.translateString("View.RightPanel.size","150,200"))
        .getObject();
    // The "grid:0,1,0,0" layout puts its children in one column, top to bottom in the order they
    // are added: Plot, playpause, Charge, Discharge, resistance, capacitance, Reset.
    ButtonsPanel = (javax.swing.JPanel)addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"ButtonsPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","north")
        .setProperty("parent","RightPanel")
        .setProperty("layout","grid:0,1,0,0")
        .setProperty("size",_simulation.translateString("View.ButtonsPanel.size","150,300"))
        .getObject();
    // Shares the showPlot variable with the Dialog's visibility.
    Plot = (javax.swing.JCheckBox)addElement(new org.colos.ejs.library.control.swing.ControlCheckBox(),"Plot")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","ButtonsPanel")
        .setProperty("variable","showPlot")
        .setProperty("selected","true")
        .setProperty("text",_simulation.translateString("View.Plot.text","Show graphs"))
        .getObject();
    // Bound to _isPaused, which propagateValues refreshes on every pass. The two states each carry
    // their own label and model method: "Play" with actionOn and "Pause" with actionOff.
    playpause = (javax.swing.JButton)addElement(new org.colos.ejs.library.control.swing.ControlTwoStateButton(),"playpause")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","ButtonsPanel")
        .setProperty("variable","_isPaused")
        .setProperty("font","Dialog,BOLD,16")
        .setProperty("textOn",_simulation.translateString("View.playpause.textOn","Play"))
        .setProperty("actionOn","_model._method_for_playpause_actionOn()")
        .setProperty("foreground","BLUE")
        .setProperty("background","ORANGE")
        .setProperty("textOff",_simulation.translateString("View.playpause.textOff","Pause"))
        .setProperty("actionOff","_model._method_for_playpause_actionOff()")
        .setProperty("foregroundOff","BLUE")
        .setProperty("backgroundOff","ORANGE")
        .getObject();
    // Each press runs the model's Charge method, then the common updateAfterModelAction second
    // action.
    Charge = (javax.swing.JButton)addElement(new org.colos.ejs.library.control.swing.ControlButton(),"Charge")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","ButtonsPanel")
        .setProperty("text",_simulation.translateString("View.Charge.text","Charge"))
        .setProperty("action","_model._method_for_Charge_action()")
        .setProperty("background","ORANGE")
        .setProperty("foreground","BLUE")
        .setProperty("font","Dialog,BOLD,16")
        .getObject();
    Discharge = (javax.swing.JButton)addElement(new org.colos.ejs.library.control.swing.ControlButton(),"Discharge")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","ButtonsPanel")
        .setProperty("text",_simulation.translateString("View.Discharge.text","Discharge"))
        .setProperty("action","_model._method_for_Discharge_action()")
        .setProperty("background","ORANGE")
        .setProperty("foreground","BLUE")
        .setProperty("font","Dialog,BOLD,16")
        .getObject();
    // 19 ticks over 0.2 to 2.0 give 18 gaps of (2.0 - 0.2) / 18 = 0.1, matching the single decimal
    // of the "0.#" format. Unlike capacitance, this slider has no action, so a change only reaches
    // the model through the R variable.
    resistance = (org.colos.ejs.library.control.swing.JSliderDouble)addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"resistance")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","ButtonsPanel")
        .setProperty("variable","R")
        .setProperty("value","0.9999199999999999")
        .setProperty("minimum","0.2")
        .setProperty("maximum","2.0")
        .setProperty("format",_simulation.translateString("View.resistance.format","R (ohms) = 0.#"))
        .setProperty("ticks","19")
        .setProperty("closest","true")
        .setProperty("background","YELLOW")
        .setProperty("foreground","BLACK")
        .getObject();
    // Same range and ticks as resistance, but it also runs one model method while dragging and
    // another as its action.
    capacitance = (org.colos.ejs.library.control.swing.JSliderDouble)addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"capacitance")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","ButtonsPanel")
        .setProperty("variable","C")
        .setProperty("value","0.9999199999999999")
        .setProperty("minimum","0.2")
        .setProperty("maximum","2.0")
        .setProperty("format",_simulation.translateString("View.capacitance.format","C (F) = 0.#"))
        .setProperty("ticks","19")
        .setProperty("closest","true")
        .setProperty("dragaction","_model._method_for_capacitance_dragaction()")
        .setProperty("action","_model._method_for_capacitance_action()")
        .setProperty("background","YELLOW")
        .setProperty("foreground","BLACK")
        .getObject();
    Reset = (javax.swing.JButton)addElement(new org.colos.ejs.library.control.swing.ControlButton(),"Reset")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","ButtonsPanel")
        .setProperty("text",_simulation.translateString("View.Reset.text","Reset"))
        .setProperty("action","_model._method_for_Reset_action()")
        .setProperty("background","BLACK")
        .setProperty("foreground","RED")
        .setProperty("font","Dialog,BOLD,16")
        .getObject();
    // Autoscale is off and both axes run from -1.2 to 1.2 with square scaling, so model
    // coordinates map to the picture without distortion. The image below is 2.33 wide, which fits
    // inside the 2.4 span.
    DrawingPanel = (org.opensourcephysics.drawing2d.DrawingPanel2D)addElement(new org.colos.ejs.library.control.swing.ControlDrawingPanel(),"DrawingPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","MainWindow")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("minimumX","-1.2")
        .setProperty("maximumX","1.2")
        .setProperty("minimumY","-1.2")
        .setProperty("maximumY","1.2")
        .setProperty("square","true")
        .getObject();
    // Centered at the origin, 2.33 wide and 1.07 high, and kept disabled, unlike the Switch arrow
    // drawn over it.
    Image = (org.opensourcephysics.displayejs.InteractiveImage)addElement(new org.colos.ejs.library.control.displayejs.ControlImage(),"Image")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","0")
        .setProperty("y","0")
        .setProperty("sizex","2.33")
        .setProperty("sizey","1.07")
        .setProperty("enabled","false")
        .setProperty("image",_simulation.translateString("View.Image.image","\"./RC.jpg\""))
        .getObject();
    // The arrow starts at a fixed point, and its extent is bound to switchx and switchy. The model
    // redraws the switch by changing those two numbers, and both names also have read branches.
    Switch = (org.opensourcephysics.displayejs.InteractiveArrow)addElement(new org.colos.ejs.library.control.displayejs.ControlArrow(),"Switch")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","DrawingPanel")
        .setProperty("x","-0.262")
        .setProperty("y","-0.43")
        .setProperty("sizex","switchx")
        .setProperty("sizey","switchy")
        .setProperty("enabled","true")
        .setProperty("style","SEGMENT")
        .setProperty("color","BLUE")
        .setProperty("stroke","3")
        .getObject();
    // Visibility is bound to showPlot, the same variable as the Plot checkbox, so ticking the
    // box shows or hides this dialog.
    Dialog = (javax.swing.JDialog)addElement(new org.colos.ejs.library.control.swing.ControlDialog(),"Dialog")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("waitForReset","true")
        .setProperty("title",_simulation.translateString("View.Dialog.title","Plot"))
        .setProperty("layout","grid:0,1,0,0")
        .setProperty("visible","showPlot")
        .setProperty("location","472,1")
        .setProperty("size",_simulation.translateString("View.Dialog.size","\"459,600\""))
        .getObject();
    // Autoscaled on both axes and placed first in the dialog's one-column grid, so voltages sit
    // above the current plot.
    PlottingPanel = (org.opensourcephysics.drawing2d.PlottingPanel2D)addElement(new org.colos.ejs.library.control.swing.ControlPlottingPanel(),"PlottingPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("position","center")
        .setProperty("parent","Dialog")
        .setProperty("autoscaleX","true")
        .setProperty("autoscaleY","true")
        .setProperty("title",_simulation.translateString("View.PlottingPanel.title","Voltage vs. Time"))
        .setProperty("titleX",_simulation.translateString("View.PlottingPanel.titleX","\"Time (s)\""))
        .setProperty("titleY",_simulation.translateString("View.PlottingPanel.titleY","\"Voltage (volts)\""))
        .getObject();
    // Adds one point (t, VR) to the trace per update, joined into a line. No color is set here or
    // in reset, so the trace keeps the library default.
    VR = (org.opensourcephysics.displayejs.InteractiveTrace)addElement(new org.colos.ejs.library.control.displayejs.ControlTrace(),"VR")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","PlottingPanel")
        .setProperty("x","t")
        .setProperty("y","VR")
        .setProperty("connected","true")
        .setProperty("stroke","2")
        .getObject();
    // Same as VR but plots (t, VC) in red, so both voltages share one set of axes.
    VC = (org.opensourcephysics.displayejs.InteractiveTrace)addElement(new org.colos.ejs.library.control.displayejs.ControlTrace(),"VC")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","PlottingPanel")
        .setProperty("x","t")
        .setProperty("y","VC")
        .setProperty("connected","true")
        .setProperty("color","red")
        .setProperty("stroke","2")
        .getObject();
    // No position is given; as the Dialog's second child it fills the lower cell of the one-column
    // grid.
    CurrentPanel = (org.opensourcephysics.drawing2d.PlottingPanel2D)addElement(new org.colos.ejs.library.control.swing.ControlPlottingPanel(),"CurrentPanel")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","Dialog")
        .setProperty("autoscaleX","true")
        .setProperty("autoscaleY","true")
        .setProperty("title",_simulation.translateString("View.CurrentPanel.title","Current vs. Time"))
        .setProperty("titleX",_simulation.translateString("View.CurrentPanel.titleX","\"Time (s)\""))
        .setProperty("titleY",_simulation.translateString("View.CurrentPanel.titleY","\"Current (amps)\""))
        .getObject();
    // Plots (t, I) in blue on the current panel.
    Current = (org.opensourcephysics.displayejs.InteractiveTrace)addElement(new org.colos.ejs.library.control.displayejs.ControlTrace(),"Current")
        .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
        .setProperty("parent","CurrentPanel")
        .setProperty("x","t")
        .setProperty("y","I")
        .setProperty("connected","true")
        .setProperty("color","blue")
        .setProperty("stroke","2")
        .getObject();
  }

  /**
   * Each of these fields is assigned in createControl and stays null until it has run. reset and
   * the bindings find elements by name through getElement, not through these fields.
   */
  public java.awt.Component MainWindow;
  public javax.swing.JPanel RightPanel;
  public javax.swing.JPanel ButtonsPanel;
  public javax.swing.JCheckBox Plot;
  public javax.swing.JButton playpause;
  public javax.swing.JButton Charge;
  public javax.swing.JButton Discharge;
  public org.colos.ejs.library.control.swing.JSliderDouble resistance;
  public org.colos.ejs.library.control.swing.JSliderDouble capacitance;
  public javax.swing.JButton Reset;
  public org.opensourcephysics.drawing2d.DrawingPanel2D DrawingPanel;
  public org.opensourcephysics.displayejs.InteractiveImage Image;
  public org.opensourcephysics.displayejs.InteractiveArrow Switch;
  public javax.swing.JDialog Dialog;
  public org.opensourcephysics.drawing2d.PlottingPanel2D PlottingPanel;
  public org.opensourcephysics.displayejs.InteractiveTrace VR;
  public org.opensourcephysics.displayejs.InteractiveTrace VC;
  public org.opensourcephysics.drawing2d.PlottingPanel2D CurrentPanel;
  public org.opensourcephysics.displayejs.InteractiveTrace Current;

  /**
   * Reapplies the fixed properties set in createControl, but not the bindings (variable, parent,
   * actions, position, layout) or any property tied to a model name. For example, Switch keeps its
   * switchx and switchy size, and Dialog keeps its showPlot visibility, location and size.
   */
  public void reset() {
    getElement("MainWindow")
        .setProperty("title",_simulation.translateString("View.MainWindow.title","RC Circuit"))
        .setProperty("visible","true");
    getElement("RightPanel")
        .setProperty("size",_simulation.translateString("View.RightPanel.size","150,200"));
    getElement("ButtonsPanel")
        .setProperty("size",_simulation.translateString("View.ButtonsPanel.size","150,300"));
    getElement("Plot")
        .setProperty("selected","true")
        .setProperty("text",_simulation.translateString("View.Plot.text","Show graphs"));
    // The variable and the two actions are not touched, so the button stays bound to _isPaused.
    getElement("playpause")
        .setProperty("font","Dialog,BOLD,16")
        .setProperty("textOn",_simulation.translateString("View.playpause.textOn","Play"))
        .setProperty("foreground","BLUE")
        .setProperty("background","ORANGE")
        .setProperty("textOff",_simulation.translateString("View.playpause.textOff","Pause"))
        .setProperty("foregroundOff","BLUE")
        .setProperty("backgroundOff","ORANGE");
    getElement("Charge")
        .setProperty("text",_simulation.translateString("View.Charge.text","Charge"))
        .setProperty("background","ORANGE")
        .setProperty("foreground","BLUE")
        .setProperty("font","Dialog,BOLD,16");
    getElement("Discharge")
        .setProperty("text",_simulation.translateString("View.Discharge.text","Discharge"))
        .setProperty("background","ORANGE")
        .setProperty("foreground","BLUE")
        .setProperty("font","Dialog,BOLD,16");
    // The slider's value is set back to the same literal used in createControl; the R binding
    // itself is not touched.
    getElement("resistance")
        .setProperty("value","0.9999199999999999")
        .setProperty("minimum","0.2")
        .setProperty("maximum","2.0")
        .setProperty("format",_simulation.translateString("View.resistance.format","R (ohms) = 0.#"))
        .setProperty("ticks","19")
        .setProperty("closest","true")
        .setProperty("background","YELLOW")
        .setProperty("foreground","BLACK");
    getElement("capacitance")
        .setProperty("value","0.9999199999999999")
        .setProperty("minimum","0.2")
        .setProperty("maximum","2.0")
        .setProperty("format",_simulation.translateString("View.capacitance.format","C (F) = 0.#"))
        .setProperty("ticks","19")
        .setProperty("closest","true")
        .setProperty("background","YELLOW")
        .setProperty("foreground","BLACK");
    getElement("Reset")
        .setProperty("text",_simulation.translateString("View.Reset.text","Reset"))
        .setProperty("background","BLACK")
        .setProperty("foreground","RED")
        .setProperty("font","Dialog,BOLD,16");
    getElement("DrawingPanel")
        .setProperty("autoscaleX","false")
        .setProperty("autoscaleY","false")
        .setProperty("minimumX","-1.2")
        .setProperty("maximumX","1.2")
        .setProperty("minimumY","-1.2")
        .setProperty("maximumY","1.2")
        .setProperty("square","true");
    getElement("Image")
        .setProperty("x","0")
        .setProperty("y","0")
        .setProperty("sizex","2.33")
        .setProperty("sizey","1.07")
        .setProperty("enabled","false")
        .setProperty("image",_simulation.translateString("View.Image.image","\"./RC.jpg\""));
    getElement("Switch")
        .setProperty("x","-0.262")
        .setProperty("y","-0.43")
        .setProperty("enabled","true")
        .setProperty("style","SEGMENT")
        .setProperty("color","BLUE")
        .setProperty("stroke","3");
    // Only the title is restored, so whether the dialog is shown is still decided by showPlot.
    getElement("Dialog")
        .setProperty("title",_simulation.translateString("View.Dialog.title","Plot"));
    getElement("PlottingPanel")
        .setProperty("autoscaleX","true")
        .setProperty("autoscaleY","true")
        .setProperty("title",_simulation.translateString("View.PlottingPanel.title","Voltage vs. Time"))
        .setProperty("titleX",_simulation.translateString("View.PlottingPanel.titleX","\"Time (s)\""))
        .setProperty("titleY",_simulation.translateString("View.PlottingPanel.titleY","\"Voltage (volts)\""));
    getElement("VR")
        .setProperty("connected","true")
        .setProperty("stroke","2");
    getElement("VC")
        .setProperty("connected","true")
        .setProperty("color","red")
        .setProperty("stroke","2");
    getElement("CurrentPanel")
        .setProperty("autoscaleX","true")
        .setProperty("autoscaleY","true")
        .setProperty("title",_simulation.translateString("View.CurrentPanel.title","Current vs. Time"))
        .setProperty("titleX",_simulation.translateString("View.CurrentPanel.titleX","\"Time (s)\""))
        .setProperty("titleY",_simulation.translateString("View.CurrentPanel.titleY","\"Current (amps)\""));
    getElement("Current")
        .setProperty("connected","true")
        .setProperty("color","blue")
        .setProperty("stroke","2");
    // All twelve flags are set true, so variables blocked before the reset are pushed again from
    // the model.
    __showPlot_canBeChanged__ = true;
    __R_canBeChanged__ = true;
    __C_canBeChanged__ = true;
    __I_canBeChanged__ = true;
    __Q_canBeChanged__ = true;
    __VB_canBeChanged__ = true;
    __VC_canBeChanged__ = true;
    __VR_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __switchx_canBeChanged__ = true;
    __switchy_canBeChanged__ = true;
    // Runs after the element properties and flags are restored, so the base reset starts from that
    // state.
    super.reset();
  }

  /**
   * One flag per model variable with a read branch, all starting true. True lets propagateValues
   * write the variable to its widget; blockVariable sets it false, and read or reset sets it true
   * again.
   */
  private boolean __showPlot_canBeChanged__ = true;
  private boolean __R_canBeChanged__ = true;
  private boolean __C_canBeChanged__ = true;
  private boolean __I_canBeChanged__ = true;
  private boolean __Q_canBeChanged__ = true;
  private boolean __VB_canBeChanged__ = true;
  private boolean __VC_canBeChanged__ = true;
  private boolean __VR_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;
  private boolean __switchx_canBeChanged__ = true;
  private boolean __switchy_canBeChanged__ = true;
}
