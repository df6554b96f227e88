// Stand-in for the Open Source Physics EJSODE: an ODE of a model, with its own solver.
package org.opensourcephysics.numerics;

public interface EJSODE extends ODE {
  ODEInterpolatorEventSolver getEventSolver();

  void setSolverClass(Class<?> solverClass);

  void setEnabled(boolean enabled);

  double getIndependentVariableValue();

  double getInternalStepSize();

  void initializeSolver();

  void resetSolver();

  double step();

  double solverStep();
}
