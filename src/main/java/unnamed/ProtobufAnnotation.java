/*
 * Implements the EncodingAnnotation annotation in code, holding a field tag with the DEFAULT int
 * encoding fixed. This lets it be stored as a field descriptor property and compared by tag and
 * encoding.
 */
package unnamed;

public final class ProtobufAnnotation implements EncodingAnnotation {

  public final byte tagValue;

  public ProtobufAnnotation(int tag) {
    // The tag is narrowed to a byte, so tags above 127 wrap: 300 is stored and returned as 44.
    this.tagValue = (byte) tag;
  }

  @Override
  public Class annotationType() {
    return EncodingAnnotation.class;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Any EncodingAnnotation counts as equal when its tag matches and its encoding is DEFAULT, not
    // only instances of this class.
    if (!(other instanceof EncodingAnnotation)) {{
      return false;
    }}
    EncodingAnnotation otherAnnotation = (EncodingAnnotation) other;
    return tagValue == otherAnnotation.tag()
        && IntEncodingKind.DEFAULT.equals(otherAnnotation.intEncoding());
  }

  @Override
  public int hashCode() {
    return (tagValue ^ 0xde0d66)
        + (IntEncodingKind.DEFAULT.hashCode() ^ 0x79ad669e);
  }

  @Override
  public IntEncodingKind intEncoding() {
    return IntEncodingKind.DEFAULT;
  }

  @Override
  public int tag() {
    return tagValue;
  }

  @Override
  public String toString() {
    return "@"
        + "com.google.firebase.encoders.proto.Protobuf"
        + "("
        + "tag="
        + tagValue
        + "intEncoding="
        + IntEncodingKind.DEFAULT
        + ")";
  }
}
