package unnamed;

import kotlin.jvm.functions.Function2;

/** A callback taking two values (a suspend block takes its receiver and its continuation). */
public interface CoroutineScope2 extends Function2<Object, Object, Object> {
}
