// Stand-in for the Open Source Physics ODEInterpolatorEventSolver: advances an ODE by a step size in internal steps of its solver.
package org.opensourcephysics.numerics;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize, internalStepSize;
  private int maximumInternalSteps = 10000;
  /**
   * These three flags are only stored in this stub and never read; in OSP they change how the
   * solver steps.
   */
  private boolean bestInterpolation, estimateFirstStep, enableExceptions;
  private String errorMessage;

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) {
    this.solver = solver;
  }

  public ODESolverInterpolator getSolver() {
    return solver;
  }

  public void initialize(double stepSize) {
    this.stepSize = internalStepSize = stepSize;
    reinitialize();
  }

  /** The solver reads the state as it now is at each step: only the last error is dropped. */
  public void reinitialize() {
    errorMessage = null;
  }

  public void setStepSize(double stepSize) {
    this.stepSize = stepSize;
  }

  public void setInternalStepSize(double stepSize) {
    internalStepSize = stepSize;
  }

  public void setMaximumInternalSteps(int steps) {
    maximumInternalSteps = steps;
  }

  public void setBestInterpolation(boolean best) {
    bestInterpolation = best;
  }

  public void setEstimateFirstStep(boolean estimate) {
    estimateFirstStep = estimate;
  }

  public void setEnableExceptions(boolean enable) {
    enableExceptions = enable;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /** The last entry of the state. */
  public double getIndependentVariableValue() {
    double[] state = solver.getODE().getState();
    return state[state.length - 1];
  }

  /** Advances by the step size and returns the time advanced, or NaN when the state turned NaN. */
  public double step() {
    double advanced = 0;
    for (int i = 0; i < maximumInternalSteps && advanced < stepSize; i++) {
      solver.setStepSize(Math.min(internalStepSize, stepSize - advanced));
      advanced += solver.step();
      if (failed()) return Double.NaN;
    }
    return advanced;
  }

  /** One internal step. */
  public double maxStep() {
    solver.setStepSize(internalStepSize);
    double advanced = solver.step();
    return failed() ? Double.NaN : advanced;
  }

  private boolean failed() {
    for (double value : solver.getODE().getState()) {
      if (Double.isNaN(value)) {
        errorMessage = "The state turned NaN at t = " + getIndependentVariableValue();
        return true;
      }
    }
    return false;
  }
}
