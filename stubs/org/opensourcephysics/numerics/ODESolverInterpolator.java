// Stand-in for the Open Source Physics ODESolverInterpolator: a solver that advances an ODE's state in place.
package org.opensourcephysics.numerics;

public interface ODESolverInterpolator {
  ODE getODE();

  void setStepSize(double stepSize);

  double getInternalStepSize();

  /** Advances the state by the step size and returns it. */
  double step();
}
