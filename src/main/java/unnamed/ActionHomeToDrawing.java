/*
 * Navigation action that carries one Bundle of drawing info and turns it into the argument Bundle
 * for the action id R.id.action_home_to_drawing, stored under the key "drawingInfo". Equality,
 * hashing and the string form all follow that single bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.pellania.vectorassetcreator.R;

import java.io.Serializable;

public final class ActionHomeToDrawing implements NavAction {
    public final Bundle drawingInfo;

    public ActionHomeToDrawing(Bundle bundle) {
        // Calling getClass() on the argument throws NullPointerException for null, so an action
        // never holds a null bundle.
        bundle.getClass();
        this.drawingInfo = bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionHomeToDrawing)) {
            return false;
        }
        ActionHomeToDrawing actionHomeToDrawing = (ActionHomeToDrawing) obj;
        return Checks2.areEqual(this.drawingInfo, actionHomeToDrawing.drawingInfo);
    }

    @Override
    public final int hashCode() {
        return this.drawingInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionHomeToDrawing(drawingInfo=" + this.drawingInfo + ")";
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Bundle implements Parcelable, so this check is true and getArguments takes the
        // putParcelable branch; the Serializable and unsupported-type branches are not reached for
        // this field type.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(Bundle.class);
        Bundle value = this.drawingInfo;
        if (isAssignableFrom) {
            value.getClass();
            bundle.putParcelable("drawingInfo", value);
            return bundle;
        } else if (!Serializable.class.isAssignableFrom(Bundle.class)) {
            FragmentCallbacksHelper.reportUnsupportedType(Bundle.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        } else {
            value.getClass();
            bundle.putSerializable("drawingInfo", (Serializable) (Object) value);
            return bundle;
        }
    }

    @Override
    public final int getActionId() {
        return R.id.action_home_to_drawing;
    }
}
