/*
 * A value object naming where an event goes: a backend name, optional extras bytes and a priority.
 * Equality compares the array contents as well, and builder() starts with priority DEFAULT.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final EventPriority priority;

    public TransportContext(String str, byte[] bArr, EventPriority eventPriority) {
        this.backendName = str;
        this.extras = bArr;
        this.priority = eventPriority;
    }

    public static MyProjectsBinding builder() {
        MyProjectsBinding myProjectsBinding = new MyProjectsBinding((byte) 3, false);
        myProjectsBinding.priority = EventPriority.DEFAULT;
        return myProjectsBinding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TransportContext)) {
            return false;
        }
        TransportContext transportContext = (TransportContext) obj;
        if (!this.backendName.equals(transportContext.backendName) || !Arrays.equals(this.extras, transportContext.extras) || !this.priority.equals(transportContext.priority)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the three field hashes with 1000003; extras is hashed by content, so equal arrays
        // give equal hashes, which keeps this in line with equals.
        return ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        byte[] bArr = this.extras;
        // Null extras print as an empty string; otherwise they print as Base64 with flag 2,
        // NO_WRAP in android.util.Base64, so the text has no line breaks.
        String encodeToString = bArr == null ? "" : Base64.encodeToString(bArr, 2);
        return StringHelper.finish(new StringBuilder("TransportContext(").append(this.backendName).append(", ").append(this.priority).append(", "), encodeToString, ")");
    }
}
