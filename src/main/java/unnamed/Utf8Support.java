package unnamed;

/**
 * UTF-8 helpers.
 */
public abstract class Utf8Support {
  public static final BytePool POOL;


  /**
   * Packs the bytes from {@code index - 1} up to {@code limit} of an incomplete UTF-8 sequence into
   * one int, or returns -1 when they cannot begin such a sequence.
   *
   * @throws AssertionError when more than three bytes are given.
   */
  public static int incompleteSequenceValue(byte[] bytes, int index, int limit) {
    int remaining = limit - index;
    byte byte1 = bytes[index - 1];
    if (remaining == 0) {
      return byte1 > -12 ? -1 : byte1;
    } else if (remaining == 1) {
      byte byte2 = bytes[index];
      return !((byte1 <= -12) && byte2 <= -65) ? -1 : byte1 ^ (byte2 << 8);
    } else if (remaining == 2) {
      byte byte2 = bytes[index];
      byte byte3 = bytes[index + 1];
      return !((byte1 <= -12) && byte2 <= -65 && byte3 <= -65) ? -1 : byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    } else {
      throw new AssertionError();
    }
  }

  static {
    if (PlatformFlags.available && PlatformFlags.enabled) {
      int tmp = ConfigFlags.value;
    }
    POOL = new BytePool(4);
  }
}
