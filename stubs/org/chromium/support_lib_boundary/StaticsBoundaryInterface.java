// Stand-in for androidx.webkit's StaticsBoundaryInterface (a library internal); only the WebView role of AppHelper names it.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
