package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows a short toast from a string resource. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
