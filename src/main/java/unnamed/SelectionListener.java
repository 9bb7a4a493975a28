/*
 * Callbacks for a selected position and a checked-state change.
 */
package unnamed;

public interface SelectionListener {
   void onSelected(int position);

   void onChecked(boolean isChecked);
}
