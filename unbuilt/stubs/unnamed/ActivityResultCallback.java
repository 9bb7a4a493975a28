// Stand-in for the renamed AndroidX ActivityResultCallback: hands on to
// androidx.activity.result.ActivityResultCallback.
package unnamed;

public interface ActivityResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
}
