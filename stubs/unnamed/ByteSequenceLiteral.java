// Stand-in for a Tink/protobuf internal: the literal (array-backed) form of ByteSequence; the plainest form that compiles.
package unnamed;

public class ByteSequenceLiteral extends ByteSequence {
}
