package unnamed;

/** Stand-in for the coroutines library's record of a thread-local state to restore (renamed library internal). */
public class ProjectRecord {
    public Object threadLocal;
}
