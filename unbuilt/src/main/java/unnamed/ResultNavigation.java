package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.pellania.vectorassetcreator.R;

/** From My drawings to the drawing screen, with the drawing in the arguments (key_dst, key_hba). */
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
        return arguments;
    }
}
