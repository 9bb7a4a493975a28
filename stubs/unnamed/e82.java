// Stand-in for RecyclerView's State (renamed library internal) as the prefetch code fills it: layout step,
// item count and three flags. The plainest form that lets its callers compile.
package unnamed;

public class e82 {
    public int d;
    public int e;
    public boolean g;
    public boolean h;
    public boolean i;
}
