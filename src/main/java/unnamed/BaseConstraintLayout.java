/*
 * Abstract ConstraintLayout base that also implements NestedScrollCallback; its constructor passes
 * null context and attributes to the superclass, and DEFAULT_STYLE is zero.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollCallback {
    public static final int DEFAULT_STYLE;

    static {
        DEFAULT_STYLE = 0;
    }

    protected BaseConstraintLayout() {
        super(null, null);
    }

}
