package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pellania.vectorassetcreator.R;

/** From My drawings to the drawing screen, with the drawing (key_dst, key_hba) under "drawingInfo" as DrawingArgs reads it. */
public final class ResultNavigation implements NavDirections {
    public final Bundle arguments;

    public ResultNavigation(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public int getActionId() {
        return R.id.destination_drawing;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("drawingInfo", arguments);
        return bundle;
    }
}
