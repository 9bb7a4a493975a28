package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {

    /**
     * Both the index and the size go into the message built by IdUtils.j.
     */
    public UnpairedSurrogateException(int index, int size) {
        super(IdUtils.j("Unpaired surrogate at index ", index, size, " of "));
    }
}
