package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import androidx.navigation.NavDirections;

import com.pellania.vectorassetcreator.R;

/**
 * The argument of the drawing screen: a bundle under "drawingInfo" that holds the drawing
 * ("key_dst") and whether it is read-only ("key_hba"). As directions it leads to that screen.
 */
public final class DrawingArgs implements NavArgs, NavDirections {
    public final Bundle arguments;

    public DrawingArgs(Bundle arguments) {
        arguments.getClass();
        this.arguments = arguments;
    }

    public static DrawingArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(DrawingArgs.class.getClassLoader());
        if (!bundle.containsKey("drawingInfo")) {
            throw new IllegalArgumentException("Required argument \"drawingInfo\" is missing and does not have an android:defaultValue");
        }
        Bundle drawingInfo = bundle.getParcelable("drawingInfo");
        if (drawingInfo == null) {
            throw new IllegalArgumentException("Argument \"drawingInfo\" is marked as non-null but was passed a null value.");
        }
        return new DrawingArgs(drawingInfo);
    }

    @Override
    public final int getActionId() {
        return R.id.destination_drawing;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("drawingInfo", arguments);
        return bundle;
    }
}
