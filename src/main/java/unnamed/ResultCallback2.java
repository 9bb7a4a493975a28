/*
 * Callback that receives one object result and returns nothing.
 */
package unnamed;

public interface ResultCallback2 {
    void accept(Object obj);
}
