// Stand-in for the renamed Guava Ordering that NaturalOrdering extends: hands on to com.google.common.collect.Ordering.
package unnamed;

import com.google.common.collect.Ordering;

public abstract class BaseOrdering extends Ordering {
    public BaseOrdering(int flags) {
    }
}
