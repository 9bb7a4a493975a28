package unnamed;

import android.content.Context;

public class GradientPaint {
    public GradientPaint(int type) {
    }
}
