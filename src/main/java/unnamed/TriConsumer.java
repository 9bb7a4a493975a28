package unnamed;

import kotlin.jvm.functions.Function3;

/** A callback taking three values, such as a dialog's result (the canvas width, height and unit; the grid flags and cell size). */
public interface TriConsumer extends Function3<Object, Object, Object, Object> {
}
