/*
 * Immutable request value with a single flag; equality, hash and text depend on that flag alone.
 */
package unnamed;

public final class GetTopicsRequest {
    public final boolean shouldRecordObservation;

    public GetTopicsRequest(boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetTopicsRequest)) {
            return false;
        }
        return this.shouldRecordObservation == ((GetTopicsRequest) obj).shouldRecordObservation;
    }

    public final int hashCode() {
        // Adds a fixed constant to Boolean.hashCode, so equal flags always give equal hashes.
        return Boolean.hashCode(this.shouldRecordObservation) + 1169068184;
    }

    public final String toString() {
        // The SDK name in the text is fixed; only the flag varies.
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
