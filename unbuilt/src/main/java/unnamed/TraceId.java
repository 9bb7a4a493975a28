/*
 * Value type whose instances all compare equal, hash alike and share one EMPTY constant.
 */
package unnamed;

public final class TraceId implements Comparable {

  public static final TraceId EMPTY;

  @Override
  public final int compareTo(final Object o) {
    // All trace ids compare equal; the cast still rejects other types.
    final TraceId other = (TraceId) o;
    return 0;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TraceId)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // A fixed hash is consistent with equals, which treats every TraceId as equal.
    return 961;
  }

  @Override
  public final String toString() {
    final StringBuilder builder = new StringBuilder("TraceId{traceId=");
    // toString fills a 32-char buffer through two HexEncoder.writeHex calls, at 0 and 16, before
    // wrapping it.
    final char[] chars = new char[32];
    HexEncoder.writeHex(chars, 0);
    HexEncoder.writeHex(chars, 16);
    return BuilderAppender.appendAndBuild(builder, new String(chars), "}");
  }

  static {
    EMPTY = new TraceId();
  }
}
