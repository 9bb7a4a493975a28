package unnamed;

import kotlin.jvm.functions.Function1;

/** The identity function handed to a renumbering step: gives back what it gets. */
public final class IdentitySink implements Function1<Object, Object> {

    @Override
    public Object invoke(Object value) {
        return value;
    }
}
