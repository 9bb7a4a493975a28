// Stand-in for Guava internals, used only by a library role of IpcClient.
package unnamed;

public class ToStringFunction {
    public ToStringFunction(Formatter a0, int a1) {}
    public ToStringFunction() {}
}
