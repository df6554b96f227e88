/*
 * Applet entry point that adds resource search paths, builds an RC_ model owned by this applet and
 * starts it, then forwards reset, initialize and stop to the model.
 */
package users.bu.duffy.em.RC__pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class RC_Applet extends LauncherApplet {

  static {
  // The translator tool loads only outside applet mode; the export tool is never loaded.
  OSPRuntime.loadTranslatorTool = !OSPRuntime.appletMode;
  OSPRuntime.loadExportTool = false;
  }

  @Override
  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/users/bu/duffy/em/");
    ResourceLoader.addSearchPath(this.getCodeBase()+"users/bu/duffy/em/");
    ResourceLoader.addSearchPath("users/bu/duffy/em/");

    // With a parent Frame, the view is built in it as MainWindow; otherwise no view name or frame
    // is given.
    if (getParentFrame()!=null && getParentFrame() instanceof java.awt.Frame) {
      _model = new RC_("MainWindow",getParentFrame(),this.getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else {
      _model = new RC_(null,null,this.getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }

    _simulation.initEmersion();
  }

@Override
  public void _reset() {
    _model._reset();
  }

  @Override
  public void _initialize() {
    _model._initialize();
  }

  @Override
  public void stop() {
    _model._onExit();
  }

}
