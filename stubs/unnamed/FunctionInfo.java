// Stand-in for media and logging library internals, used only by a library role of MiscUtils.
package unnamed;

public class FunctionInfo {
    public FunctionInfo(String a0, long a1) {}
    public FunctionInfo() {}
}
