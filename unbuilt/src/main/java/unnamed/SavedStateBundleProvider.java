/*
 * Gathers saved state for a set of handles into one Bundle. restore merges earlier pending state
 * with the bundle consumed from the registry under a fixed key and keeps the result as
 * pendingState. getBundle writes that pending state plus each handle's fresh state, then re-arms
 * restore by clearing restored.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateBundleProvider implements BundleProvider {

    public final LazyValue lazyHandles;

    public final PendingTaskMap registry;

    public boolean restored;

    public Bundle pendingState;

    public SavedStateBundleProvider(PendingTaskMap registry, ViewModelOwner viewModelStoreOwner) {
        super();
        // A null registry throws NullPointerException; the owner is only passed on, through
        // DispatchAction, to lazyHandles.
        registry.getClass();

        this.registry = registry;
        DispatchAction provider =
                new DispatchAction(viewModelStoreOwner, 16);

        this.lazyHandles = new LazyValue(provider);
    }

    @Override
    public final Bundle getBundle() {
        FloatPair[] emptyPairs;
        int length = 0;
        emptyPairs = new FloatPair[length];
        Bundle result = FragmentScopeProvider.createBundle(Arrays.copyOf(emptyPairs, 0));
        Bundle pending = this.pendingState;
        if (pending != null) {
            // Pending entries go in first, so a handle's current state replaces a pending entry
            // under the same key; a handle that saves an empty bundle leaves any pending entry for
            // its key in place.
            result.putAll(pending);
        }
        Set<Map.Entry> entries = ((SavedStateHandles) lazyHandles.getValue()).handles.entrySet();
        for (Map.Entry entry : entries) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            StateProvider provider = (StateProvider) ((HandleEntry) value).handle.savedStateProvider;
            Bundle savedState = provider.saveState();
            boolean isEmpty = savedState.isEmpty();
            if (!isEmpty) {
                result.putBundle(key, savedState);
            }
        }
        restored = false;
        return result;
    }

    public final void restore() {
        boolean restoredFlag = restored;
        // Only the first call after construction, or after a getBundle, does any work; later calls
        // return at once.
        if (!restoredFlag) {
            PendingTaskMap registry = this.registry;

            FloatPair[] pairs = new FloatPair[0];

            String key = "androidx.lifecycle.internal.SavedStateHandlesProvider";
            Bundle restoredState = registry.consumeBundle(key);

            Bundle result = FragmentScopeProvider.createBundle(Arrays.copyOf(pairs, 0));
            Bundle pending = this.pendingState;
            if (pending != null) {
                result.putAll(pending);
            }
            if (restoredState != null) {
                // Registry values are merged after the pending ones and win on a key clash.
                result.putAll(restoredState);
            }
            pendingState = result;
            restored = true;
            SavedStateHandles viewModelProvider = (SavedStateHandles) lazyHandles.getValue();
        }
    }
}
