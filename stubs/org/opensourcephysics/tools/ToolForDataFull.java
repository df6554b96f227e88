// Stand-in for the Open Source Physics ToolForDataFull: the full data tool, a host, not rebuilt here.
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData { }
