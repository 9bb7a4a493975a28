/*
 * Invoking it asks the activity again for READ_EXTERNAL_STORAGE, with position used as the request
 * code.
 */
package unnamed;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.pellania.fragments.MainFragment;

import kotlin.Unit;

/** Retry of the storage-permission rationale: asks for the permission again, position as request code. */
public final class PermissionCallback implements LogSink {
    public final MainFragment fragment;
    public final int position;
    public final int kind;

    public PermissionCallback(MainFragment fragment, int position, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The answer reaches the activity's permission result callback with position as its
        // request code.
        ActivityCompat.requestPermissions(fragment.requireActivity(),
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, position);
        // Unit is returned because invoke is declared to return Object.
        return Unit.INSTANCE;
    }
}
