package unnamed;

import java.io.IOException;

/** Stand-in for a media library's parser exception (a library internal of a merged class). */
public final class StreamFormatException extends IOException {
    public StreamFormatException(String message) {
        super(message);
    }

    public static StreamFormatException malformed(String message) {
        return new StreamFormatException(message);
    }
}
