// Stand-in for AndroidX navigation's navArgs() argument producer (renamed library lambda): the fragment's arguments.
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Returns the fragment's arguments, throwing IllegalStateException when they are null; kind goes
 * unused.
 */
public final class ArgsProducer implements Function0<Bundle> {
    public final Fragment fragment;
    public final byte kind;

    public ArgsProducer(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Bundle invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return arguments;
    }
}
