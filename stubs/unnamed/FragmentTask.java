// Stand-in for the editor's coroutine body that FragmentAction (kind 0) and MainFragmentCallback (kind 16, with a file name) launch for MainFragment. No caller tells its job, so it does nothing.
package unnamed;

public class FragmentTask implements kotlin.jvm.functions.Function2 {
    public FragmentTask(Object a0, Object a1, byte a2) {}
    public FragmentTask(Object a0, Object a1, Object a2, int a3) {}
    public Object invoke(Object scope, Object continuation) { return null; }
}
