// Stand-in for AndroidX navigation's NavArgsLazy (renamed library class): wraps it.
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import androidx.navigation.NavArgsLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LazyViewModel implements Lazy<NavArgs> {
    public final NavArgsLazy<NavArgs> lazy;

    public LazyViewModel(KotlinClassRef argsClass, Function0<Bundle> argumentProducer) {
        this.lazy = new NavArgsLazy<NavArgs>(Reflection.getOrCreateKotlinClass(argsClass.javaClass), argumentProducer);
    }

    @Override
    public NavArgs getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
