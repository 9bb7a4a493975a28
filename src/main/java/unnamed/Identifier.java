/*
 * Holds a checked identifier name with its value type, nullable and hidden flags, and a bit mask
 * drawn from the object's identity hash. visitAll feeds each element of an iterator through visit,
 * which passes the element and the name to the visitor.
 */
package unnamed;

import java.util.Iterator;

public class Identifier {
  public final String name;
  public final long bloomMask;
  public final Class valueType;
  public final boolean nullable;
  public final boolean hidden;

  public Identifier(String name, Class cls, boolean nullable, boolean hidden) {
    // An empty name throws StringIndexOutOfBoundsException here, before any character check runs.
    char charAt = name.charAt(0);
    if ((charAt < 'a' || charAt > 'z') && (charAt < 'A' || charAt > 'Z')) {
      z32.p("identifier must start with an ASCII letter: ".concat(name));
      throw null;
    }
    for (int i = 1; i < name.length(); i++) {
      char charAt2 = name.charAt(i);
      if ((charAt2 < 'a' || charAt2 > 'z') && ((charAt2 < 'A' || charAt2 > 'Z') && ((charAt2 < '0' || charAt2 > '9') && charAt2 != '_'))) {
        z32.p("identifier must contain only ASCII letters, digits or underscore: ".concat(name));
        throw null;
      }
    }
    this.name = name;
    this.valueType = cls;
    this.nullable = nullable;
    this.hidden = hidden;
    // Sets five bits chosen from successive 6-bit slices of the identity hash.
    int identityHashCode = System.identityHashCode(this);
    long mask = 0;
    // Slices can repeat: an identity hash of 65 gives slices 1, 1, 0, 0, 0, so only bits 0 and 1
    // end up set; the top 2 of the 32 hash bits are never used.
    for (int i2 = 0; i2 < 5; i2++) {
      mask |= 1L << (identityHashCode & 63);
      identityHashCode >>>= 6;
    }
    this.bloomMask = mask;
  }

  public void visitAll(Iterator it, wf3 visitor) {
    while (it.hasNext()) {
      visit(it.next(), visitor);
    }
  }

  public void visit(Object obj, wf3 visitor) {
    visitor.a(obj, this.name);
  }

  @Override
  public final String toString() {
    String name = getClass().getName();
    String name2 = this.valueType.getName();
    String str = this.name;
    // The capacity fits the output exactly: both class names, the identifier and the three
    // separator characters.
    StringBuilder sb = new StringBuilder(name.length() + 1 + str.length() + 1 + name2.length() + 1);
    sb.append(name);
    sb.append('/');
    sb.append(str);
    sb.append('[');
    sb.append(name2);
    sb.append(']');
    return sb.toString();
  }
}
