// Stand-in for Play Billing internals (outside code that no registry serves); only the billing role
// of DispatchTask uses it. It starts no purchase.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FileEditor {
    public boolean packageNamePresent;
    public ParamHolder updateParams;
    public ArrayList extraParams;
    public List productParams;

    public FileEditor(int kind) {
    }
}
