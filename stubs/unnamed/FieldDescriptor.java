// Stand-in for the renamed Firebase encoders field descriptor that ValueWriter names (no member of it is used).
package unnamed;

public final class FieldDescriptor {
}
