/*
 * IOException for failures while parsing a protocol message. Besides the plain and cause-carrying
 * constructors, static factories build the fixed errors for invalid UTF-8, for an embedded string
 * or message that claims a negative size, and for input that ends inside a field.
 */
package unnamed;

import java.io.IOException;

public final class ProtoParseException extends IOException {
   public ProtoParseException(String s) {
      super(s);
   }

   public ProtoParseException(String s, Throwable throwable) {
      super(s, throwable);
   }

   public static ProtoParseException invalidUtf8() {
      return new ProtoParseException("Protocol message had invalid UTF-8.");
   }

   public static ProtoParseException negativeSize() {
      return new ProtoParseException(
             "CodedInputStream encountered an embedded string or message which claimed to have negative size."
      );
   }

   public static ProtoParseException truncated() {
      return new ProtoParseException(
             "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This "
             + "could mean either that the input has been truncated or that an embedded message misreported"
             + " its own length."
      );
   }
}
