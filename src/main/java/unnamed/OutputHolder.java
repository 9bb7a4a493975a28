package unnamed;

/** A value that a task leaves for its caller. */
public final class OutputHolder {
    public Object value;
}
