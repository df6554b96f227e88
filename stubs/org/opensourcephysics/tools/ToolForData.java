// Stand-in for the Open Source Physics ToolForData: keeps the data tool, which is a host, not rebuilt here.
package org.opensourcephysics.tools;

public class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData dataTool) {
    tool = dataTool;
  }
}
