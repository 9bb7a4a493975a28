// Stand-in for Firebase Auth's RecaptchaActivity (the activity that runs a reCAPTCHA check in a browser tab), which no Maven registry serves.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package com.google.firebase.auth.internal;

import unnamed.*;

public class RecaptchaActivity extends android.app.Activity {
    public static TextIdent U;
    public void s() { }
}
