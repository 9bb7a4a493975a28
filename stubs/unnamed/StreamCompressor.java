// Stand-in for a renamed library internal that only a library role of the merged MediaFileHelper class (and a few
// other merged classes) uses. The plainest form that lets its callers compile and run.
package unnamed;

/** A message compressor (gRPC Compressor). */
public interface StreamCompressor {
    java.io.OutputStream compress(MessageOutputStream stream) throws java.io.IOException;

    String encodingName();
}
