// Stand-in for a piece of AppCompat internals (action mode, AlertDialog builder, delegate) that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class DialogParams {
    public android.content.Context context;
    public android.view.View customTitleView;
    public CharSequence title;
    public android.graphics.drawable.Drawable icon;
    public android.widget.ListAdapter adapter;
    public android.view.LayoutInflater inflater;
    public boolean isSingleChoice;
    public Object checkedItem;
    public Object onClickListener;
    public DialogKeyListener onKeyListener;
    public DialogParams(android.view.ContextThemeWrapper a0) {}
    public DialogParams() {}
}
