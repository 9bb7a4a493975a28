// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ContextFetcher implements Fetcher {
    public ContextFetcher(Object a0, Object a1, Object a2, Object a3, FetchConfig a4, FetchOptions a5) {}
    public ContextFetcher() {}
}
