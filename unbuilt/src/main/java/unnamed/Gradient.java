package unnamed;

import android.content.Context;

public class Gradient {
    public Gradient(int type) {
    }
}
