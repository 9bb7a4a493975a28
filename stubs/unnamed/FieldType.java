// Stand-in for the renamed protocol buffers wire field type: only STRING, which DefaultSpecs reads.
package unnamed;

public enum FieldType {
    STRING
}
