// Stand-in for kotlin.jvm.functions.Function0 under its renamed name: a callback without arguments.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface SlideStartCallback extends Function0<Object> {
}
