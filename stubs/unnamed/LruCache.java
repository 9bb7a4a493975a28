// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: ObjectHolder.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class LruCache {
    public LruCache(int a0, long a1) {}
    public LruCache() {}
    public Object get(Digestible a0) { return null; }
    public void put(Digestible a0, String a1) { }
}
