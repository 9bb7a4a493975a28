// Stand-in for the renamed Guava ComparisonChain that ComparableFlags starts from: hands on to com.google.common.collect.ComparisonChain.
package unnamed;

import com.google.common.collect.ComparisonChain;

public abstract class CompareChain {
    public static final ComparisonChain START = ComparisonChain.start();
}
