// Stand-in for a piece of AppCompat internals (action mode, AlertDialog builder, delegate) that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public ListItemClickListener(DialogParams a0, DialogController a1) {}
    public ListItemClickListener() {}
    @Override public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) { }
}
