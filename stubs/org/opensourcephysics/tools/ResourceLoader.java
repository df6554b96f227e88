// Stand-in for the Open Source Physics ResourceLoader: finds resources under its search paths, on the class path, as a URL or as a file.
package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  public static void addAppletSearchPath(String path) {
    addSearchPath(path);
  }

  /**
   * Gives a URL here; OSP's ResourceLoader gives a Resource object.
   */
  public static URL getResource(String name) {
    if (name.startsWith("./")) name = name.substring(2);
    for (String path : searchPaths) {
      String full = path + name;
      URL url = ResourceLoader.class.getClassLoader().getResource(full.startsWith("/") ? full.substring(1) : full);
      try {
        if (url == null && new File(full).isFile()) url = new File(full).toURI().toURL();
        if (url == null) {
          url = new URL(full);
          url.openStream().close();
        }
        return url;
      } catch (IOException exception) {
        // not under this path
      }
    }
    return null;
  }
}
