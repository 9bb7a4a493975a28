/*
 * Binder-style interface that supplies an identifier string and an untyped list of items.
 */
package unnamed;

import android.os.IInterface;

import java.util.ArrayList;

public interface ItemListProvider extends IInterface {
    String getIdentifier();

    ArrayList getItems();
}
