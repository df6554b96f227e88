// Stand-in for the Open Source Physics ODE: a state and its rate of change.
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);
}
