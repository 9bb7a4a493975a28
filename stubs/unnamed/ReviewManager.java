// Stand-in for the in-app review library's review manager (Play Core, not served by a registry); no member of it is used.
package unnamed;

public class ReviewManager {
}
