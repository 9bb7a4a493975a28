// Stand-in for the renamed AndroidX activity-result contract class (one class, a kind number picks the
// contract): hands on to androidx.activity.result.contract.ActivityResultContracts.
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;
    private final ActivityResultContract contract;

    public ResultContract(int kind) {
        this.kind = kind;
        switch (kind) {
            case 0: contract = new ActivityResultContracts.GetContent(); break;
            case 1: contract = new ActivityResultContracts.OpenDocument(); break;
            case 7: contract = new ActivityResultContracts.TakePicture(); break;
            default: contract = new ActivityResultContracts.StartActivityForResult(); break;
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        Object result = contract.parseResult(resultCode, intent);
        // The app's result handlers read the plain result under its own name.
        if (result instanceof androidx.activity.result.ActivityResult) {
            return new ActivityResult((androidx.activity.result.ActivityResult) result);
        }
        return result;
    }
}
