package unnamed;

import com.pellania.vectorassetcreator.R;

/** Attributes of BuyCoinsButton, by position: 0 amount, 1 background color, 2 price. */
public final class StyleableRefs {
    public static final int[] ATTRS = R.styleable.BuyCoinsButton;

    private StyleableRefs() {
    }
}
