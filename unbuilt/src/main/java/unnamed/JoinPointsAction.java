package unnamed;

import android.content.Context;

public class JoinPointsAction {
}
