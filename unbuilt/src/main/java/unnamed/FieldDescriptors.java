/*
 * Holds one shared FieldDescriptorSet built from string and message field kinds and the default
 * schema registry.
 */
package unnamed;

public abstract class FieldDescriptors {
    public static final FieldDescriptorSet FIELD_DESCRIPTORS = new FieldDescriptorSet(FieldKind.STRING, FieldKind.MESSAGE, SchemaRegistry.defaultInstance());
}
