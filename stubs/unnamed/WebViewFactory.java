// Stand-in for a library internal of androidx.webkit (the WebView provider factory) under a renamed name;
// only library roles of merged classes use it.
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewFactory {
    WebViewProviderBoundaryInterface createWebView(WebView view);

    StaticsBoundaryInterface getStatics();

    default ProfileStoreBoundaryInterface getProfileStore() {
        return null;
    }

    default String[] getSupportedFeatures() {
        return new String[0];
    }
}
