/*
 * Message type with a config, a byte payload and an int value, registered with StreamSource as its
 * default instance in the static block. Instances come from the builder, parseFrom or
 * dynamicMethod, and the static setters change a message's fields directly.
 */
package unnamed;

import java.util.Objects;

public final class ProtoMessage extends StreamSource  {

   public final ProtoConfig getConfig() {
      // An unset config reads as ProtoConfig's default instance rather than null.
      return config == null ? ProtoConfig.getDefaultInstance() : config;
   }

   public final ByteData getData() {
      return data;
   }

   public final int getValue() {
      return value;
   }

   public static final int DEFAULT_TAG;

   private static final ProtoMessage DEFAULT_INSTANCE;
   private int bitField;

   private ProtoConfig config;
   private ByteData data = ByteData.EMPTY;

   private int value;

   static {
      DEFAULT_TAG = 0;
      DEFAULT_INSTANCE = new ProtoMessage();
      StreamSource.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
   }

   public static void setConfig(ProtoMessage message, ProtoConfig config) {
      message.config = config;
      // Bit 1 of bitField records that config was set explicitly.
      message.bitField = message.bitField | 1;
   }

   public static void clearValue(ProtoMessage message) {
      message.value = 0;
   }

   public static ProtoMessageBuilder newBuilder() {
      return (ProtoMessageBuilder) ProtoMessage.DEFAULT_INSTANCE.createBuilder();
   }

   /**
    * Parsing starts from DEFAULT_INSTANCE as the prototype.
    */
   public static ProtoMessage parseFrom(ByteData data, ExtensionLookup extensionRegistry) throws ProtoParseException {
      return (ProtoMessage) StreamSource.parseMessage(ProtoMessage.DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static void setData(ProtoMessage message, LiteralByteData data) {
      Objects.requireNonNull(data);
      message.data = data;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Codes are shifted down by one before matching. Code 3 gives schema info, 4 a fresh
      // message, 5 a new builder and 6 the default instance; any other code returns null.
      switch (method - 1) {
         case 2:
            Object[] objs = {"", "", "", ""};
            ProtoMessage defaultInstance = ProtoMessage.DEFAULT_INSTANCE;
            return new MessageSchemaInfo(defaultInstance, "", objs);
         case 3:
            return new ProtoMessage();
         case 4:
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
      return null;
   }
}
