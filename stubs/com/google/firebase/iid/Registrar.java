// Stand-in for Firebase component-registry internals, used only by a library role of ByteArrayHandler.
package com.google.firebase.iid;

import unnamed.*;

public class Registrar {
    public static Object _lambda$getComponents$1$Registrar(unnamed.ComponentSource container) { return null; }
}
