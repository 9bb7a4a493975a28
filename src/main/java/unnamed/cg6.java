package unnamed;

public final class cg6 {
  public final char c;

  public cg6(char c) {
    this.c = c;
  }

  @Override
  public final String toString() {
    // Writes the character as a Unicode escape with four hex digits.
    char[] tmp = {'\\', 'u', '\0', '\0', '\0', '\0'};
    char c2 = c;
    for (int i = 0; i < 4; i++) {
      tmp[5 - i] = "0123456789ABCDEF".charAt(c2 & 0xF);
      c2 >>= 4;
    }
    // The result reads like a matcher expression rather than the bare character.
    return "CharMatcher.is('" + String.copyValueOf(tmp) + "')";
  }
}
