/*
 * Message holding three enum-like settings (type, scale and mode), with one bit per field in zzb
 * marking which were set. Setters store the value minus one and set the bit; getters map stored
 * numbers back and report unknown ones as 1. The static block passes the default instance to an3.o
 * on class load, before newBuilder or s can hand it out.
 */
package unnamed;

public final class SettingsMessage extends an3 {
   private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
   // Field names are looked up reflectively by the message schema.
   private int zzb;
   private int zzd;
   private int zze;
   private int zzf;

   static {
      an3.o(SettingsMessage.class, DEFAULT_INSTANCE);
   }

   public static uc7 newBuilder() {
      return (uc7) DEFAULT_INSTANCE.j();
   }

   public static SettingsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object s(int method) {
      // Dispatches on method minus one: 2 returns an mp3 built from the field table, 3 a new empty
      // message, 4 a builder, 5 the shared default, 6 the result of an3.m, and any other value
      // null.
      switch (method - 1) {
         case 2:
            Object[] fields = new Object[]{"", "", qk3.o, "", qk3.m, "", qk3.n};
            return new mp3(DEFAULT_INSTANCE, "", fields);
         case 3:
            return new SettingsMessage();
         case 4:
            return new uc7(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            return an3.m(SettingsMessage.class);
         default:
            return null;
      }
   }

   public final int getType() {
      // Stored 0 to 4 give 1 to 5, and any other stored value falls to 0 and is reported as 1;
      // setType(3) stores 2, which reads back as 3.
      int value = this.zzd;
      int result = 5;
      switch (value) {
         case 0: {
            result = 1;
            break;
         }
         case 1: {
            result = 2;
            break;
         }
         case 2: {
            result = 3;
            break;
         }
         case 3: {
            result = 4;
            break;
         }
         case 4: {
            break;
         }
         default: {
            result = 0;
         }
      }

      return result == 0 ? 1 : result;
   }

   public final void setType(int value) {
      this.zzd = value - 1;
      // Bit 1 marks type as set; scale uses bit 2 and mode bit 4.
      this.zzb |= 1;
   }

   public final int getScale() {
      int scale = b84.d(this.zze);
      // A zero from b84.d is reported as 1, as in the other getters.
      return scale == 0 ? 1 : scale;
   }

   public final void setScale(int value) {
      this.zze = b84.k(value);
      this.zzb |= 2;
   }

   public final int getMode() {
      // Stored 0 to 5 give 1 to 6; any other stored value reads as 1.
      int value = this.zzf;
      int result = 6;
      switch (value) {
         case 0: {
            result = 1;
            break;
         }
         case 1: {
            result = 2;
            break;
         }
         case 2: {
            result = 3;
            break;
         }
         case 3: {
            result = 4;
            break;
         }
         case 4: {
            result = 5;
            break;
         }
         case 5: {
            break;
         }
         default: {
            result = 0;
         }
      }

      return result == 0 ? 1 : result;
   }

   public final void setMode(int value) {
      this.zzf = value - 1;
      this.zzb |= 4;
   }
}
