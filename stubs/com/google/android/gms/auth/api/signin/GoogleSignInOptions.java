// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler.
package com.google.android.gms.auth.api.signin;

import unnamed.*;

public class GoogleSignInOptions {
    public static void h(String a0) throws org.json.JSONException { }
}
