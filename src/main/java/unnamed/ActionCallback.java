package unnamed;

import kotlin.jvm.functions.Function1;

/** A callback taking one value: the option picked in a dialog, or the new state of a toggle. */
public interface ActionCallback extends Function1<Object, Object> {
}
