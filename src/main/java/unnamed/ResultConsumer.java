/*
 * Callback taking a result object along with a Completion value.
 */
package unnamed;

public interface ResultConsumer {
    void accept(Object obj, Completion completion);
}
