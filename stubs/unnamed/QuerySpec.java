// Stand-in for a Firestore query internal (outside code that no registry serves) that only
// DispatchAction kind 12 uses; the plainest form that lets that code compile.
package unnamed;

import java.util.ArrayList;

public class QuerySpec {
    public ArrayList parts = new ArrayList();
}
