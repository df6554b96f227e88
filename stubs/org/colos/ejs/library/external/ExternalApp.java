// Stand-in for the EJS library's ExternalApp: an external program linked to a model. Such programs are hosts, not rebuilt here.
package org.colos.ejs.library.external;

public interface ExternalApp { }
