// Stand-in for the renamed AndroidX Navigation NavDirections (a navigation action with its arguments): hands on to
// androidx.navigation.NavDirections.
package unnamed;

import androidx.navigation.NavDirections;

public interface NavAction extends NavDirections {
}
