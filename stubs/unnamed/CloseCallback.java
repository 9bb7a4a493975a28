// Stand-in for kotlin.jvm.functions.Function0 under another renamed name: a close action.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface CloseCallback extends Function0<Object> {
}
