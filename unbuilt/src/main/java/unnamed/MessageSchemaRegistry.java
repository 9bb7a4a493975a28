/*
 * Caches one MessageSchema per message class and builds it on first request from the message info
 * that the factory holder supplies. The schema kind depends on whether the message-set flag bit is
 * set and whether the class is a lite message. For other messages the syntax ordinal decides
 * whether extensions are wired in. One shared INSTANCE is created when the class loads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageSchemaRegistry
{
    public static final MessageSchemaRegistry INSTANCE;
    public final SchemaFactoryHolder factory;
    public final ConcurrentHashMap schemaCache;
    
    public MessageSchemaRegistry() {
        this.factory = new SchemaFactoryHolder(1);
        this.schemaCache = new ConcurrentHashMap();
    }
    
    public final MessageSchema getSchema(final Class<?> clazz) {
        // A null class is rejected under the name messageType.
        NullChecks.checkNotNull(clazz, "messageType");
        final ConcurrentHashMap schemaCache = this.schemaCache;
        final MessageSchema cached = (MessageSchema)schemaCache.get(clazz);
        // Lookup and creation take no lock, so two threads may each build a schema; putIfAbsent
        // below keeps whichever was stored first, and both callers get that one.
        if (cached == null) {
            final SchemaFactoryHolder factory = this.factory;
            factory.getClass();
            final Class generatedClass = SchemaSupport.generatedMessageClass;
            // A class that is neither lite nor a subclass of the full generated class is rejected;
            // when generatedMessageClass is null, any class passes this check.
            if (!LiteMessage.class.isAssignableFrom(clazz)) {
                final Class messageClass = SchemaSupport.generatedMessageClass;
                if (messageClass != null && !messageClass.isAssignableFrom(clazz)) {
                    Errors.illegalArgument("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
                    return null;
                }
            }
            final RawInfo info = ((MessageInfoSource)factory.infoFactory).messageInfoFor(clazz);
            MessageSchema schema;
            // bit 2 of the flags marks a message set
            if ((info.flags & 2) == 2) {
                // Lite message sets use the lite unknown-field schema and extension handler; full
                // ones need ExtensionHandlers.full.
                if (LiteMessage.class.isAssignableFrom(clazz)) {
                    schema = new SetSchema(SchemaSupport.liteUnknownFields, ExtensionHandlers.lite, info.defaultInstance);
                }
                else {
                    final UnknownFieldSchema unknownFields = SchemaSupport.fullUnknownFields;
                    final ExtensionHandler extensions = ExtensionHandlers.full;
                    // Without the full extension handler, Failures.illegalState reports that the
                    // runtime is not loaded, and no schema is cached.
                    if (extensions == null) {
                        Failures.illegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    schema = new SetSchema(unknownFields, extensions, info.defaultInstance);
                }
            }
            else if (LiteMessage.class.isAssignableFrom(clazz)) {
                // A syntax ordinal other than 1 keeps extension support; for ordinal 1,
                // FieldSchema.create gets null in place of the extension handler.
                if (StringBuilders.ordinalOf(info.getSyntax()) != 1) {
                    schema = FieldSchema.create(info, InstanceSchemas.lite, ListSchemas.lite, SchemaSupport.liteUnknownFields, ExtensionHandlers.lite, MapSchemas.lite);
                }
                else {
                    schema = FieldSchema.create(info, InstanceSchemas.lite, ListSchemas.lite, SchemaSupport.liteUnknownFields, null, MapSchemas.lite);
                }
            }
            else if (StringBuilders.ordinalOf(info.getSyntax()) != 1) {
                final InstanceSchema instances = InstanceSchemas.full;
                final ListSchema lists = ListSchemas.full;
                final UnknownFieldSchema unknownFields = SchemaSupport.fullUnknownFields;
                final ExtensionHandler extensions = ExtensionHandlers.full;
                if (extensions == null) {
                    Failures.illegalState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                schema = FieldSchema.create(info, instances, lists, unknownFields, extensions, MapSchemas.full);
            }
            else {
                schema = FieldSchema.create(info, InstanceSchemas.full, ListSchemas.full, SchemaSupport.fullUnknownFields, null, MapSchemas.full);
            }
            // If another thread cached a schema first, that one is returned and the one built here
            // is discarded.
            final MessageSchema previous = (MessageSchema)schemaCache.putIfAbsent(clazz, schema);
            if (previous != null) {
                return previous;
            }
            return schema;
        }
        return cached;
    }
    
    static {
        INSTANCE = new MessageSchemaRegistry();
    }
}
