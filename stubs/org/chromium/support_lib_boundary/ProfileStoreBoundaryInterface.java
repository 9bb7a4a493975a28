// Stand-in for the androidx.webkit boundary interfaces, used only by a library role of ByteArrayHandler.
package org.chromium.support_lib_boundary;

import unnamed.*;

public class ProfileStoreBoundaryInterface {
}
