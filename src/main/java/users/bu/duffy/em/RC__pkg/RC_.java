package users.bu.duffy.em.RC__pkg;

import java.awt.Dimension;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

public class RC_ extends Model {


  /**
   * Current integrator for Q and t; a new instance replaces it on every _resetModel, and
   * _freeMemory sets it to null.
   */
  private _ODE_evolution1 _ODEi_evolution1;

  public RC_Simulation _simulation = null;
  public RC_View _view = null;
  public RC_ _model = this;

  public static String _getEjsModel() {
    return "/users/bu/duffy/em/RC.xml";
  }

  public static String _getModelDirectory() {
    return "users/bu/duffy/em/";
  }

  public static Dimension _getEjsAppletDimension() {
    return new Dimension( 463, 384 );
  }

  /**
   * Lists the files the model needs besides its classes; here that is only the image the view
   * names as ./RC.jpg.
   */
  public static Set<String> _getEjsResources() {
    Set<String> theSet = new HashSet<>();
          theSet.add("/users/bu/duffy/em/RC.jpg");
    return theSet;
  }

  /**
   * Reads launch options, then registers resource search paths, the library path and the target
   * screen. Flags are scanned in order, so a later -_decorateWindows or -_doNotDecorateWindows
   * overrides an earlier one, and -_lookAndFeel takes the following argument as its value; the
   * method returns true for any input.
   */
  public static boolean _common_initialization(String[] arg){
    String lookAndFeel=null;
    boolean decorate=true;
    // Detects lookAndFeelParameters
    if (arg!=null) for (int i=0; i<arg.length;i++) {
      if (arg[i].equals("-_lookAndFeel")) {
        lookAndFeel=arg[++i];
      } else if (arg[i].equals("-_decorateWindows")) {
        decorate=true;
      } else if (arg[i].equals("-_doNotDecorateWindows")) {
        decorate=false;
      }
    }
    // Set the Look and Feel
    if (lookAndFeel!=null) OSPRuntime.setLookAndFeel(decorate, lookAndFeel);
    // Now decides on the path(s) to search for resources
    ResourceLoader.addSearchPath("users/bu/duffy/em/");
    // valid records whether the osp_ejs branch has already set the library path; if the property
    // is absent or reading it throws, the path is set at the end instead.
    int valid=0;
    try {
      if (System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("C:/Users/exampleuser/ejs/EJS_4.2.7/bin/config/");
        valid = 1;
      }
    } catch (Exception any) { valid=0; }
    // Deal with screen
    try {
      // The screen index comes from the screen property; when it is missing, parseInt(null) throws
      // NumberFormatException and the default screen stays as it was.
      int nScreen = Integer.parseInt(System.getProperty("screen"));
      EjsControl.setDefaultScreen(nScreen);
    } catch (Exception any) { /* Oh well, do nothing */ }
    if (valid==0) Simulation.setPathToLibrary("C:/Users/exampleuser/ejs/EJS_4.2.7/bin/config/");
    return true;
  }


  public static void main(String[] arg) {
    if (!_common_initialization(arg)) {
      if (OSPRuntime.isLauncherMode()) return;
      else System.exit(-1);
    }
      new RC_(arg);
  }


  /**
   * Builds a visible model whose view is attached to the given frame and returns its MainWindow
   * component, so the simulation can sit inside another window.
   */
  public static javax.swing.JComponent getModelPane(String[] arg, javax.swing.JFrame frame) {
    if (!_common_initialization(arg)) return null;
    RC_ theModel = new RC_("MainWindow",frame,null,null,arg,true);
    org.colos.ejs.library.View theView = theModel._getView();
    return (javax.swing.JComponent) theView.getComponent("MainWindow");
  }


  /**
   * Hidden model with no arguments, view frame or applet.
   */
  public RC_() {
    this(null,null,null,null,null,false);
  }

  public RC_(String[] arg) {
    this(null,null,null,null,arg,true);
  }


  /**
   * Creating RC_Simulation builds the view and calls reset(), so the fields and the integrator
   * exist before processArguments runs on the finished simulation.
   */
  public RC_(String _viewName,java.awt.Frame _viewFrame,java.net.URL _viewCodeBase,LauncherApplet _theApplet,String[] arg,boolean _visible) {
    __theArguments=arg;
    __theApplet = _theApplet;

    // Sets the decimal separator to be a period
    java.text.NumberFormat format = java.text.NumberFormat.getInstance();
    // Only a DecimalFormat exposes its symbols; other NumberFormat kinds are left as they are.
    if (format instanceof java.text.DecimalFormat) {
      java.text.DecimalFormatSymbols symbols = ((java.text.DecimalFormat)format).getDecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      ((java.text.DecimalFormat)format).setDecimalFormatSymbols(symbols);
    }

    _simulation = new RC_Simulation(this,_viewName,_viewFrame,_viewCodeBase,_visible);
    // RC_Simulation has already stored the view in _view; this reads it again from the simulation.
    _view = (RC_View)_simulation.getView();
    _simulation.processArguments(arg);
  }


  @Override
  public View _getView() {
    return _view;
  }

  @Override
  public Simulation _getSimulation() {
    return _simulation;
  }

  @Override
  public int _getPreferredStepsPerDisplay() {
    return 1;
  }

  /**
   * Restores every model field to its declared starting value and builds a new integrator, which
   * registers itself under Equations and replaces the previous entry; the new instance also starts
   * with error prompts turned back on.
   */
  @Override
  public void _resetModel() {
    _isEnabled_evolution1=true;
    _isEnabled_constraints1=true;
showPlot=true;
R=0.9999199999999999;
C=0.9999199999999999;
I=0.0;
Q=0.0;
VB=0.0;
VC=0.0;
VR=0.0;
t=0.0;
dt=0.005;
switchx=0.0;
switchy=0.25;
    _ODEi_evolution1 = new _ODE_evolution1();
  }


  /**
   * Initializes every registered ODE, which for this model is only the one under Equations.
   */
  public void _initializeSolvers() {
    for(EJSODE eqn : _privateOdesList.values())
      eqn.initializeSolver();
  }

  @Override
  public void _initializeModel() {
    _initializeSolvers();
  }


  @Override
  public void _resetSolvers() {
    // Only marks the integrator for reinitialization; the state is reloaded from Q and t at its
    // next step.
    _ODEi_evolution1.resetSolver();
    _external.resetIC();
  }

  @Override
  public void _stepModel() {
    if( _isEnabled_evolution1)
      _ODEi_evolution1.step();
  }

  @Override
  public void _updateModel() {
    if( _isEnabled_constraints1)
      _constraints1();
  }

  @Override
  public void _freeMemory() {
    _ODEi_evolution1 = null;
    System.gc();
  }

  /**
   * ODEs keyed by name; the _ODE_evolution1 constructor fills it, so it stays empty until
   * _resetModel has run.
   */
  protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();

  /**
   * Get an ODE in the model given its name
   * @param varname     the name of the ODE
   * @return            the corresponding EJSODE, or null
   */
  public EJSODE _getODE(String varname) {
    try {
      // Hashtable rejects a null key with NullPointerException, which becomes a null result here.
      return _privateOdesList.get(varname);
    } catch(Exception exc) {
      return null;
    }
  }


  /**
   * Get the event solver for a given ODE (EJSODE)
   * @param varname     the name of the ODE
   * @return            the corresponding event solver, or null
   */
  public ODEInterpolatorEventSolver _getEventSolver(String varname) {
    try {
      // An unknown name gives null here and the next call throws, so both null and unknown names
      // yield null.
      EJSODE ode = _privateOdesList.get(varname);
      return ode.getEventSolver();
    } catch(Exception exc) { return null; }
  }


  /**
   * Set the solver class used to solve one of the ODEs in the model
   * @param varname     the name of the ODE
   * @param solverClass the class to use (must be an ODESolverInterpolator)
   */
  public void _setSolverClass(String varname,Class<?> solverClass) {
    try {
      // For an unknown name ode is null, and the exception path prints a message without changing
      // anything.
      EJSODE ode = _privateOdesList.get(varname);
      ode.setSolverClass(solverClass);
    } catch(Exception exc) { System.err.println("There is no ODE with this name "+varname); }
  }

/**
   * Gets the externalInitCommand.
   * @param appId
   * @return  the command to start the external app (none here)
   */
  public String _externalInitCommand(String appId) {
    return null;
  }

  /**
   * Sets values to an external application.
   * @param firstTime indicates whether it is the first time (during an initialization)
   * @param external
   */
  public void _externalSetValues(boolean firstTime,ExternalApp external) {
  }

  /**
   * Gets values from an external application.
   * @param firstTime indicates whether it is the first time (during an initialization)
   * @param external
   */
  public void _externalGetValues(boolean firstTime,ExternalApp external) {
  }


  // To deal with External objects
  private ExternalAppsHandler _external = new ExternalAppsHandler(this);

static { 
  ToolForData.setTool(new ToolForDataFull());

}

//------------------------------------------
// MODEL FIELDS
//------------------------------------------

  public boolean showPlot = true;

  /**
   * R and C are divisors in getRate and _constraints1, so a zero value gives infinite or NaN
   * results, and a NaN step leads to __errorAction.
   */
  public double R = 0.9999199999999999;

  public double C = 0.9999199999999999;

  /**
   * I, VC and VR are recomputed from Q in _constraints1; VB is set to 9 by Charge and to 0 by
   * Discharge.
   */
  public double I = 0.0;

  public double Q = 0.0;

  public double VB = 0.0;

  public double VC = 0.0;

  public double VR = 0.0;

  /**
   * t is the second state variable with rate 1, so it advances by dt each step; dt is also the
   * solver's step size.
   */
  public double t = 0.0;

  public double dt = 0.005;

  /**
   * Switch coordinates toggled between two pairs: Charge sets (-0.25, 0), while Discharge and
   * restart set (0, 0.25).
   */
  public double switchx = 0.0;

  public double switchy = 0.25;


  // Enabling variable declarations
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_constraints1 = true;


//------------------------------------------
// MODEL METHODS FOR EJS
//------------------------------------------

  /**
   * Utility method to enable/disable a group of elements
   * @param page    the name of the group
   * @param _enabled  enables if true, disables if false
   */
  public void _setPageEnabled(String page,boolean _enabled) {
    // Page names must match exactly; each match sets found, and a name matching neither only
    // prints a warning. Toggling Equations also flags the solver for reinitialization.
    boolean found = false;
    if("Equations".equals(page)) {
      found = true;
      _isEnabled_evolution1 = _enabled;
      _resetSolvers();
    }
    if("Constraints".equals(page)) {
      found = true;
      _isEnabled_constraints1 = _enabled;
    }
    if(!found) {
      System.out.println("_setPageEnabled() warning. Page not found: "+page);
    }
  }

//------------------------------------------
// EQUATION 1
//------------------------------------------

  private class _ODE_evolution1 implements EJSODE {
    /**
     * The integrator works on the two-element buffer __state holding [Q, t], which is copied from
     * the fields before each step and back into them after it.
     */
    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double[] __state = null;
    private boolean __ignoreErrors = false;
    /**
     * __mustInitialize forces initializeSolver before the first step after a solver is built;
     * __mustReinitialize makes the event solver restart from the current state instead of
     * continuing from its previous one.
     */
    private boolean __mustInitialize = true;
    private boolean __isEnabled = true;
    private boolean __mustReinitialize = true;

    /**
     * Starts with Euler-Richardson and registers under Equations, the name that _setPageEnabled
     * and the lookup methods use.
     */
    _ODE_evolution1() {
      __solverClass = org.opensourcephysics.numerics.rk.EulerRichardson.class;
      __instantiateSolver();
      _privateOdesList.put("Equations",this);
    }

    public ODEInterpolatorEventSolver getEventSolver() {
      return __eventSolver;
    }

    public void setSolverClass(Class<?> solverClass) {
      __solverClass = solverClass;
      __instantiateSolver();
    }

    /**
     * Builds the chosen solver by reflection; the class must declare a constructor taking an ODE,
     * which receives this object. A fresh zero state is filled from Q and t first, and
     * __mustInitialize makes the next step run initializeSolver.
     */
    private void __instantiateSolver() {
      __state = new double[2];
      __pushState();
      try {
        Class<?>[] params = { ODE.class };
        Object[] paramList = {this};
        java.lang.reflect.Constructor<?> constructor = __solverClass.getDeclaredConstructor(params);
        __solver = (ODESolverInterpolator)constructor.newInstance(paramList);
      } catch(Exception exc) { exc.printStackTrace(); }
      __eventSolver = new  ODEInterpolatorEventSolver(__solver);
      __mustInitialize = true;
    }

    @Override
    public void setEnabled(boolean _enabled) {
      __isEnabled = _enabled;
    }

    @Override
    public double getIndependentVariableValue() {
      return __eventSolver.getIndependentVariableValue();
    }

    @Override
    public double getInternalStepSize() {
      return __eventSolver.getSolver().getInternalStepSize();
    }

    @Override
    public void initializeSolver() {
      // Syncs the state first so the solver starts from the current Q and t with dt as its step.
      // Exceptions are turned off, and __privateStep detects problems by a NaN step result.
      __pushState();
      __eventSolver.initialize(dt);
			__eventSolver.setBestInterpolation(false);
			__eventSolver.setMaximumInternalSteps(10000);
			__eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __mustReinitialize = true;
      __mustInitialize = false;
    }

    /**
     * Copies Q and then t into __state, the same order getRate and __privateStep use, and flags
     * reinitialization when either differs. For example, restart setting t from 3.2 back to 0
     * makes the next step reinitialize the solver.
     */
    private void __pushState() {
      int __index = 0;
      if(__state[__index]!=Q) __mustReinitialize = true;
      __state[__index++] = Q;
      if(__state[__index]!=t) __mustReinitialize = true;
      __state[__index++] = t;
    }

    @Override
    public void resetSolver() {
      __mustReinitialize = true;
    }

    /**
     * Prompts on a solver error unless errors are being ignored. Yes ignores all later errors of
     * this integrator, Cancel pauses the simulation, and No continues and asks again at the next
     * failure.
     */
    private void __errorAction() {
      if(__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      java.awt.Component _component = _view.getComponent(_simulation.getMainWindow());
      int choice = JOptionPane.showConfirmDialog(_component,RC_Simulation.getEjsString("ODEError.Continue"),RC_Simulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION);
      if(choice == JOptionPane.YES_OPTION) {
        __ignoreErrors = true;
      }
      else if(choice == JOptionPane.CANCEL_OPTION) _pause();
    }

    @Override
    public double step() {
      return __privateStep(false);
    }

    @Override
    public double solverStep() {
      return __privateStep(true);
    }

    /**
     * The order is a lazy initialize, applying dt, loading the fields into __state, reinitializing
     * if flagged, advancing, and then copying the state back to Q and t. Loading before
     * reinitializing lets changes made by the view or by restart take effect, and a disabled
     * integrator returns 0 without moving.
     */
    private double __privateStep(boolean _maxStep) {
      if( ! __isEnabled) return 0;
      double __dt = 0;
      if(__mustInitialize) {
        initializeSolver();
      }
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
			__eventSolver.setMaximumInternalSteps(10000);
      __pushState();
      if(__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
      }
      // solverStep passes true and uses maxStep, step() uses step; the size the solver returns
      // goes back to the caller.
      __dt = _maxStep? __eventSolver.maxStep(): __eventSolver.step();

      int __index = 0;
      Q = __state[__index++];
      t = __state[__index++];

      if(Double.isNaN(__dt)) {
        __errorAction();
      }

      return __dt;
    }

    @Override
    public double[] getState() {
      return __state;
    }

    @Override
    public void getRate(double[] __state,double[] __rate) {
// Rates for [Q, t] are dQ/dt=(VB-VC)/R and 1. VC is read from the field that _constraints1 sets,
// not from __state, so it stays fixed within one step; for example, with VB=9, VC=0 and R near 1,
// the charge grows at about 9 per unit time.
__rate[__rate.length-1] = 0.0;
      int __index = 0;
            __rate[__index++] = ( VB - VC ) / R;
            __rate[__index++] = ( 1 );
    }
  }

//------------------------------------------
// CONSTRAINT METHODS
//------------------------------------------

  public void _constraints1() {
    VC=Q/C;
    I=( VB - VC ) / R;
    VR=I*R;
  }



//------------------------------------------
// USER METHODS
//------------------------------------------

public void restart() {
// Clears the plotted traces and returns time, charge, voltages and the switch to their starting
// values while leaving R and C as set; the changed Q and t make the integrator reinitialize at its
// next step.
_view.resetTraces();
t=0;
VB=0;
VC=0;
VR=0;
Q=0;
switchx=0;
switchy=0.25;
}

//------------------------------------------
// ACTION METHODS
//------------------------------------------
public void _method_for_playpause_actionOn() {
_play();
}

public void _method_for_playpause_actionOff() {
_pause();
}

public void _method_for_Charge_action() {
// Sets VB to 9 and moves the switch; Discharge sets VB back to 0, so Q then decays through the
// same rate equation.
VB=9;
switchx=-0.25;
switchy=0;
}

public void _method_for_Discharge_action() {
VB=0;
switchx=0;
switchy=0.25;
}

/**
 * Changing the capacitance, by dragging or by release, restarts the run, which clears the traces
 * and zeroes charge and time.
 */
public void _method_for_capacitance_dragaction() {
restart();
}

public void _method_for_capacitance_action() {
restart();
}

public void _method_for_Reset_action() {
_reset();
}



}
