package unnamed;

import java.util.ArrayList;

/** Stand-in for Kotlin's MatchResult.groupValues list (renamed stdlib internal). */
public final class GroupValues extends ArrayList<String> {
}
