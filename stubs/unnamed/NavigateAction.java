// Stand-in for AndroidX Navigation's ActionOnlyNavDirections (renamed library class): a navigation action
// without arguments, handed on as androidx.navigation.NavDirections.
package unnamed;

import android.os.Bundle;

public final class NavigateAction implements NavAction {
    private final int actionId;

    public NavigateAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NavigateAction && ((NavigateAction) obj).actionId == actionId;
    }

    @Override
    public int hashCode() {
        return 31 + actionId;
    }
}
