// Stand-in for the renamed AndroidX ActivityResultCallback: hands on to
// androidx.activity.result.ActivityResultCallback, whose onActivityResult it passes to onResult.
package unnamed;

public interface ActivityResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
