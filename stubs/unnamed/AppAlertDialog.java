// Stand-in for a piece of AppCompat internals (action mode, AlertDialog builder, delegate) that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class AppAlertDialog {
    public DialogController controller;
    public AppAlertDialog(Object a0, int a1) {}
    public AppAlertDialog() {}
    public static int resolveTheme(android.content.Context a0, int a1) { return 0; }
    public void setCancelable(boolean a0) { }
    public void setCanceledOnTouchOutside(boolean a0) { }
    public void setOnCancelListener(Object a0) { }
    public void setOnDismissListener(Object a0) { }
    public void setOnKeyListener(DialogKeyListener a0) { }
}
