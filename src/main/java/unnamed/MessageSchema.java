/*
 * Declares what a message type's schema supplies: creating, merging, parsing from bytes or from a
 * reader, writing, sizing, hashing, comparing, checking initialization and freezing instances.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    boolean equalMessages(StreamSource streamSource, StreamSource streamSource2);

    int hashMessage(StreamSource streamSource);

    boolean isInitialized(Object obj);

    void makeImmutable(Object obj);

    void mergeFromReader(Object obj, MessageReader reader, ExtensionSource extensions);

    void mergeMessage(Object obj, Object obj2);

    StreamSource newMessage();

    void parseFrom(Object obj, byte[] bytes, int i, int i2, ParseContext context);

    int serializedSize(StreamSource streamSource);

    void writeTo(Object obj, MessageWriter writer) throws IOException;
}
