package unnamed;

/** Gets the outcome of a request once it is ready. */
public interface Callback {
    void invoke(Object result);
}
