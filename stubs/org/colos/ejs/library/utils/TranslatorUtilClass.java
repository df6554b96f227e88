// Stand-in for the EJS library's TranslatorUtilClass: the translator tool is a host; this answers the default texts.
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

public class TranslatorUtilClass extends TranslatorUtil {
  public TranslatorUtilClass(Simulation simulation) { }
}
