// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public ListItemClickListener(DialogParams a0, DialogController a1) {}
    public ListItemClickListener() {}
    @Override public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) { }
}
