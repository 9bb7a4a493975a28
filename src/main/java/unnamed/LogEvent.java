/*
 * Holds one logged event as immutable fields: wall-clock and uptime timestamps, an optional code,
 * an optional source extension as bytes or JSON text, a timezone offset and network info. equals
 * and hashCode use the same seven fields, comparing the byte array by content through Arrays
 * rather than by reference, so two events built from equal arrays are equal and hash alike.
 * toString prints every field, the bytes as a list of numbers.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends EventBase {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;

    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventBase) {
            EventBase eventBase = (EventBase) obj;
            LogEvent other = (LogEvent) eventBase;
            // Fields are compared in declaration order and the first mismatch returns false; a
            // null code, JSON string or network info matches only another null.
            if (this.eventTimeMs == other.eventTimeMs && (this.eventCode != null ? this.eventCode.equals(other.eventCode) : other.eventCode == null)) {
                if (this.eventUptimeMs == other.eventUptimeMs) {
                    if (!Arrays.equals(this.sourceExtension, other.sourceExtension)) {
                        return false;
                    }
                    if (this.sourceExtensionJsonProto3 != null ? this.sourceExtensionJsonProto3.equals(other.sourceExtensionJsonProto3) : other.sourceExtensionJsonProto3 == null) {
                        return this.timezoneOffsetSeconds == other.timezoneOffsetSeconds && (this.networkConnectionInfo != null ? this.networkConnectionInfo.equals(other.networkConnectionInfo) : other.networkConnectionInfo == null);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long timeMs = this.eventTimeMs;
        Integer code = this.eventCode;
        int codeHash = code == null ? 0 : code.hashCode();
        long uptimeMs = this.eventUptimeMs;
        // Each step XORs in one field's hash and multiplies by 1000003; a long is folded by XOR
        // with itself shifted right 32 and cast to int, so a time of 2^32 contributes 1.
        int partialHash = ((((((((((int) (timeMs ^ (timeMs >>> 32)) ^ 1000003) * 1000003) ^ codeHash) * 1000003) ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003) ^ (this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode())) * 1000003;
        long offsetSeconds = this.timezoneOffsetSeconds;
        int hash = (partialHash ^ ((int) (offsetSeconds ^ (offsetSeconds >>> 32)))) * 1000003;
        NetworkConnectionInfo networkConnectionInfo = this.networkConnectionInfo;
        return hash ^ (networkConnectionInfo != null ? networkConnectionInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
    }
}
