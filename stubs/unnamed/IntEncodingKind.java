// Stand-in for the renamed Firebase encoders integer encoding: only DEFAULT, which ProtobufAnnotation reads.
package unnamed;

public enum IntEncodingKind {
    DEFAULT
}
