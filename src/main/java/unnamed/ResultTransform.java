/*
 * Declares a transform of a value given a continuation, plus a separate unwrap step.
 */
package unnamed;

public interface ResultTransform {
    Object transform(Continuation2 continuation, Object obj);

    Object unwrap(Object obj);
}
