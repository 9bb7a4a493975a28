// Stand-in for Guava's Preconditions.checkElementIndex under a renamed name: hands on to it.
package unnamed;

public class IndexChecks {
    public static void checkIndex(int index, int size) {
        com.google.common.base.Preconditions.checkElementIndex(index, size);
    }
}
