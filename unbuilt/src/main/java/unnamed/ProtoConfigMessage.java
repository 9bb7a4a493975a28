/*
 * Lite protocol message holding a presence-tracked config entry, a byte field and an int version.
 * A single default instance is created and registered in the static initializer; parsing, builder
 * creation and parser access all go through it. dispatchMethod answers the runtime's generic
 * requests by ordinal index.
 */
package unnamed;

public final class ProtoConfigMessage extends LiteMessage {
  /**
   * Bit 0 records that the config field has been set.
   */
  private int zza;
  private int zzb;
  private ConfigEntry zzc;
  private ByteData zzd = ByteData.EMPTY;

  public ConfigEntry getConfig() {
    // Unset config yields the default instance, so the getter never returns null.
    return zzc == null ? ConfigEntry.getDefaultInstance() : zzc;
  }

  public void setConfig(ConfigEntry value) {
    zzc = value;
    zza |= 1;
  }

  public ByteData getMode() {
    return zzd;
  }

  public void setMode(ByteData value) {
    // getClass throws NullPointerException on null before the field is overwritten.
    value.getClass();
    zzd = value;
  }

  public int getVersion() {
    return zzb;
  }

  public static ProtoConfigMessage parseFrom(
          ByteData data,
          ExtensionTable extensionRegistry)
          {
    return (ProtoConfigMessage) LiteMessage.parseMessage(
        zze, data, extensionRegistry);
  }

  public static ConfigBuilder newBuilder() {
    return (ConfigBuilder) zze.createBuilder();
  }

  public static ProtoConfigMessage getDefaultInstance() {
    return zze;
  }

  public static MessageParser parser() {
    return zze.getParser();
  }

  @Override
  public Object dispatchMethod(int method, LiteMessage other) {
    switch (MethodOrdinals.toIndex(method)) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageSchema(zze, "", new Object[] {"", "", "", ""});
      case 3:
        return new ProtoConfigMessage();
      case 4:
        return new ConfigBuilder(zze);
      case 5:
        return zze;
      case 6: {
        // The parser is created lazily with double-checked locking on the class; zzf is volatile
        // so a parser published by one thread is fully seen by others.
        MessageParser result = zzf;
        if (result == null) {
          synchronized (ProtoConfigMessage.class) {
            result = zzf;
            if (result == null) {
              result = new DefaultParser(zze);
              zzf = result;
            }
          }
        }
        return result;
      }
      default:
        // Unhandled indices, 1 included, raise NullPointerException.
        throw null;
    }
  }

  private static volatile MessageParser zzf;

  private static final ProtoConfigMessage zze;
  static {
    zze = new ProtoConfigMessage();
    LiteMessage.registerDefault(
      ProtoConfigMessage.class, zze);
  }
}
