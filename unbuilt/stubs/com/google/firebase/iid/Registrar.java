// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package com.google.firebase.iid;

import unnamed.*;

public class Registrar {
    public static Object _lambda$getComponents$1$Registrar(unnamed.ComponentLookup container) { return null; }
}
