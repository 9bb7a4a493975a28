// Stand-in for a library internal that only a library role of the merged dispatch classes uses;
// the plainest form that lets that code compile.
package unnamed;

public interface ResolverConsumer {
    void accept(Resolver resolver);
}
