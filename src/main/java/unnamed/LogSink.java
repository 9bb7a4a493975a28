package unnamed;

import kotlin.jvm.functions.Function0;

/** A deferred action without arguments: what a dialog button or a confirmation runs. */
public interface LogSink extends Function0<Object> {
}
