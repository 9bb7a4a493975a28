// Stand-in for AppCompat's MenuWrapperICS (a framework Menu view of a support menu), handed on to androidx.appcompat.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class MenuWrapper extends androidx.appcompat.view.menu.MenuWrapperICS {
    public MenuWrapper(android.content.Context context, Object menu) { super(context, (androidx.core.internal.view.SupportMenu) menu); }
}
