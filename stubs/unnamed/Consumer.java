// Stand-in for the renamed library function that ByteConsumer implements.
package unnamed;

public interface Consumer {
    Object apply(Object input);
}
