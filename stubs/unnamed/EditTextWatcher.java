// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class EditTextWatcher implements android.text.TextWatcher {
    public EditTextWatcher(android.widget.EditText a0) {}
    public EditTextWatcher() {}
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override public void afterTextChanged(android.text.Editable s) { }
}
