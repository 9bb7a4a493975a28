// Stand-in for AndroidX activity's ActivityResultContracts.OpenDocumentTree (renamed library class):
// extends it. The kind number of the renamed copy picks nothing here.
package unnamed;

import androidx.activity.result.contract.ActivityResultContracts;

public final class DocumentTreeContract extends ActivityResultContracts.OpenDocumentTree {
    public final byte kind;

    public DocumentTreeContract(byte kind) {
        this.kind = kind;
    }
}
