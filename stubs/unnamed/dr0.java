// Stand-in for kotlin.jvm.functions.Function1 under a second renamed name (the Room query block).
package unnamed;

import kotlin.jvm.functions.Function1;

public interface dr0 extends Function1<Object, Object> {
}
