// Stand-in for the renamed AndroidX SimpleArrayMap whose entries ArrayMapEntry reads; its size and array fields are package-private in androidx.collection, so this plain form holds only those two.
package unnamed;

public class ArrayMap {
    public int size;
    public Object[] array;
}
