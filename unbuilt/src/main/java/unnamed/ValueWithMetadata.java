/*
 * Pairs a value with the metadata taken from a MetadataSource at construction. The value is final,
 * while the metadata field can be reassigned.
 */
package unnamed;

public final class ValueWithMetadata implements ValueHolder {
  public Metadata metadata;

  public final Object value;

  public ValueWithMetadata(Object value, MetadataSource source) {
    this.value = value;
    this.metadata = source.metadata;
  }

  @Override
  public final Object getValue() {
    return this.value;
  }

  @Override
  public final Metadata getMetadata() {
    return this.metadata;
  }
}
