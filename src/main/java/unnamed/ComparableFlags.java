/*
 * Ranks a format first by whether it is supported at the given SDK level, and then by whether the
 * lowest bit of its flags marks it as default.
 */
package unnamed;

public final class ComparableFlags implements Comparable {
  public final boolean isDefault;
  public final boolean isSupported;

  public ComparableFlags(final FormatInfo subtitle, final int sdkInt) {
    this.isDefault = ((subtitle.flags & 1) == 1);
    this.isSupported = SupportFlags.isSupported(sdkInt, false);
  }

  @Override
  public final int compareTo(final Object obj) {
    final ComparableFlags info = (ComparableFlags) obj;
    // Support decides the order; default status only breaks ties.
    return CompareChain.START.compare(this.isSupported, info.isSupported)
        .compare(this.isDefault, info.isDefault)
        .result();
  }
}
