// Stand-in for AppCompat's MenuWrapperICS (a framework Menu view of a support menu), handed on to androidx.appcompat.
package unnamed;

public class MenuWrapper extends androidx.appcompat.view.menu.MenuWrapperICS {
    public MenuWrapper(android.content.Context context, Object menu) { super(context, (androidx.core.internal.view.SupportMenu) menu); }
}
