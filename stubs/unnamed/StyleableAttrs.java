// Stand-in for the renamed styleable table of the Material Components library that AppUtils' copy of Material's
// theme check reads: hands on to com.google.android.material.R.styleable.ThemeEnforcement
// (android:textAppearance, enforceMaterialTheme, enforceTextAppearance).
package unnamed;

public final class StyleableAttrs {
    public static final int[] MaterialTheme = com.google.android.material.R.styleable.ThemeEnforcement;
}
