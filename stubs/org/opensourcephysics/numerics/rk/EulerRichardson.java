// Stand-in for the Open Source Physics EulerRichardson: the fixed-step midpoint method.
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class EulerRichardson implements ODESolverInterpolator {
  private final ODE ode;
  private double stepSize = 0.1;

  public EulerRichardson(ODE ode) {
    this.ode = ode;
  }

  @Override
  public ODE getODE() {
    return ode;
  }

  @Override
  public void setStepSize(double stepSize) {
    this.stepSize = stepSize;
  }

  @Override
  public double getInternalStepSize() {
    return stepSize;
  }

  @Override
  public double step() {
    double[] state = ode.getState();
    double[] rate = new double[state.length], midpoint = new double[state.length];
    ode.getRate(state, rate);
    for (int i = 0; i < state.length; i++) midpoint[i] = state[i] + rate[i] * stepSize / 2;
    ode.getRate(midpoint, rate);
    for (int i = 0; i < state.length; i++) state[i] += rate[i] * stepSize;
    return stepSize;
  }
}
