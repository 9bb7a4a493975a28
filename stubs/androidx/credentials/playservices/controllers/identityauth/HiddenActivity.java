// Stand-in for Credential Manager's play-services hidden sign-in activity (outside code that no
// registry serves). It finishes at once: nobody is signed in.
package androidx.credentials.playservices.controllers.identityauth;

import android.app.Activity;
import android.os.Bundle;

public class HiddenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
