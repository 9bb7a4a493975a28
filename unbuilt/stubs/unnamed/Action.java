// Stand-in for kotlin.jvm.functions.Function0 under its renamed name: an action without arguments.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Action extends Function0<Object> {
}
