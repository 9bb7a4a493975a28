/*
 * Class initialization builds two formats through FormatBuilder, one with the MIME type
 * application/id3 and one with application/x-scte35, and discards both results. equals returns
 * true for the same instance and false for null or an object of any other class; hashCode returns
 * cachedHash when it is nonzero.
 */
package unnamed;

public final class FormatSpec implements FormatMarker {

  // Cached hash code.
  public int cachedHash;

  static {
    FormatBuilder builder = new FormatBuilder();
    builder.setMimeType("application/id3");
    builder.build();
    FormatBuilder builder2 = new FormatBuilder();
    builder2.setMimeType("application/x-scte35");
    builder2.build();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Only an object of exactly this class gets past this check, not a subclass; null goes
    // straight to false.
    if (obj != null && FormatSpec.class == obj.getClass()) {
      FormatSpec other = (FormatSpec) obj;
      if (0L == 0L && 0L == 0L) {
        throw null;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int result = cachedHash;
    if (result == 0) {
      throw null;
    }
    return result;
  }

  @Override
  public final String toString() {
    String.valueOf(0L).length();
    String.valueOf(0L).length();
    throw null;
  }
}
