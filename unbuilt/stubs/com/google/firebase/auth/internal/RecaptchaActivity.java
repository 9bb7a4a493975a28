// Stand-in for a piece of Firebase Auth internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package com.google.firebase.auth.internal;

import unnamed.*;

public class RecaptchaActivity extends android.app.Activity {
    public static TextIdent U;
    public void startActivity(android.content.Intent a0, android.os.Bundle a1) { }
    public void startActivity(android.content.Intent a0) { }
    public void s() { }
}
