// Stand-in for AndroidX navigation's NavArgs under a renamed name.
package unnamed;

import androidx.navigation.NavArgs;

public interface NavArguments extends NavArgs {
}
