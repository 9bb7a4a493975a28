// Stand-in for the renamed protocol buffers map field metadata that DefaultSpecs builds: only its constructor.
package unnamed;

public final class FieldSpec {
    public final FieldType keyType;
    public final FieldType valueType;
    public final Object defaultValue;

    public FieldSpec(FieldType keyType, FieldType valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
