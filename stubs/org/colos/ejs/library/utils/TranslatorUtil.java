// Stand-in for the EJS library's TranslatorUtil: no translations ship, so every text is its default.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
  public String translateString(String key, String defaultValue) {
    return defaultValue;
  }
}
