package unnamed;

import android.os.Bundle;

import com.pellania.vectorassetcreator.R;

/** Navigation from the editor to the premium user screen. */
public final class PremiumUserAction implements NavAction {
    @Override
    public int getActionId() {
        return R.id.action_home_to_premium_user;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }
}
