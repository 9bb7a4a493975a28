// Stand-in for the editor's coroutine body that FragmentCallback2 (kind 0) launches with a picked value (kinds 0 and 1). No caller tells its job, so it does nothing.
package unnamed;

public class ColorPickerTask implements kotlin.jvm.functions.Function2 {
    public ColorPickerTask(boolean a0, Object a1, String a2, Object a3, int a4) {}
    public Object invoke(Object scope, Object continuation) { return null; }
}
