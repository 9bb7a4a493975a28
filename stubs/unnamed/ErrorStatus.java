// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TaskResultMapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ErrorStatus {
    public int code;
    public ErrorStatus(int a0, String a1) {}
    public ErrorStatus() {}
}
