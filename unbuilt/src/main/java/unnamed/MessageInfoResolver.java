/*
 * Supplies message layout info per class; only kind 0, the shared INSTANCE, does real work, and
 * other kinds refuse.
 */
package unnamed;

public final class MessageInfoResolver implements MessageInfoSource {
   public static final MessageInfoResolver INSTANCE = new MessageInfoResolver((byte) 0);
   public final byte kind;

   public MessageInfoResolver(byte kind) {
      this.kind = kind;
   }

   @Override
   public final MessageLayout messageInfoFor(Class cls) {
      switch (this.kind) {
         case 0:
            if (LiteMessage.class.isAssignableFrom(cls)) {
               try {
                  return (MessageLayout)LiteMessage.defaultInstance(cls.asSubclass(LiteMessage.class))
                        .dynamicMethod(3);
               } catch (Exception e) {
                  String name = cls.getName();
                  Errors.raise("Unable to get message info for " + name, e);
                  return null;
               }
            }

            String name = cls.getName();
            Tracing.fail("Unsupported message type: " + name);
            return null;
         default:
            throw new IllegalStateException("This should never be called.");
      }
   }

   @Override
   public final boolean isSupported(Class cls) {
      switch (this.kind) {
         case 0:
            return LiteMessage.class.isAssignableFrom(cls);
         default:
            return false;
      }
   }
}
