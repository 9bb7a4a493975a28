/*
 * Constraint controller that applies only to specs whose j.a equals 5 and judges ut1 values from
 * its tracker. Below API 26, b returns true unless a is set; from API 26 on, it returns false only
 * when both a and c are set.
 */
package unnamed;

import android.os.Build;

/**
 * Verifica si la red no es medida.
 */
public final class NetworkMeteredConstraint extends cw {

    static {
        ld1.i("NetworkMeteredCtrlr");
    }

    public NetworkMeteredConstraint(rw constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public boolean a(w73 spec) {
        return spec.j.a == 5;
    }

    @Override
    public boolean b(Object networkCapabilities) {
        ut1 networkCapabilities2 = (ut1) networkCapabilities;
        if (Build.VERSION.SDK_INT < 26) {
            ld1.g().d();
            return !networkCapabilities2.a;
        }
        return (networkCapabilities2.a && networkCapabilities2.c) ? false : true;
    }
}
