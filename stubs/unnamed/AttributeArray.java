package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/** Stand-in for AppCompat's TintTypedArray (a library internal of a merged class): wraps a TypedArray. */
public final class AttributeArray {
    public final TypedArray array;

    public AttributeArray(TypedArray array) {
        this.array = array;
    }

    public ColorStateList colorStateListAt(int index) {
        return array.getColorStateList(index);
    }
}
