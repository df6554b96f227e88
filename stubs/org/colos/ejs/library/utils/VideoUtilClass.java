// Stand-in for the EJS library's VideoUtilClass: the video tool is a host, not rebuilt here.
package org.colos.ejs.library.utils;

public class VideoUtilClass { }
