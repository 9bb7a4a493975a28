package unnamed;

import com.pellania.vectorassetcreator.R;

/** The styleable attribute sets of the app's own views. */
public final class Styleables {

    /** ProgressCircle: 0 track colour, 1 stroke width, 2 progress colour, 3 text colour. */
    public static final int[] PROGRESS_CIRCLE = R.styleable.ProgressCircle;

    private Styleables() {
    }
}
