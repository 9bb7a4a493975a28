/*
 * Parcelable saved state that carries an error text and a checked flag on top of the superclass
 * state. writeToParcel writes the super state, then the text, then checked as 1 or 0, and the
 * parcel constructor reads them in that same order, so the two must change together. toString
 * shows only the identity hash and the error text.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class TextInputSavedState extends h {
    public static final Parcelable.Creator<TextInputSavedState> CREATOR = new g(11);

    public CharSequence errorText;
    public boolean checked;

    public TextInputSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.errorText = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + ((Object) this.errorText) + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        TextUtils.writeToParcel(this.errorText, parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    /**
     * Leaves errorText null and checked false until the caller sets them.
     */
    public TextInputSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
