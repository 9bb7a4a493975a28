package unnamed;

import com.pellania.fragments.MainFragment;
import com.pellania.vectorassetcreator.MainActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

/** Posted once a drawing has been chosen (saved under "lcd"): loads it onto the canvas. */
public final class ViewAction implements Runnable {
    public final MainFragment fragment;
    public final String value;
    public final byte kind;

    public ViewAction(MainFragment fragment, String value, byte kind) {
        this.fragment = fragment;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        LayerLoadCoroutine task = new LayerLoadCoroutine(fragment, value, null, 9);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2) new CoroutineBlock(scope, task, null, (byte) 6));
    }
}
