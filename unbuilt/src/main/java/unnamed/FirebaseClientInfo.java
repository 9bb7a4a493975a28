/*
 * Value object for a client whose type is fixed to ANDROID_FIREBASE and which carries only the
 * Android info. Besides the fixed type, equality and hashCode depend on that info alone.
 */
package unnamed;

public final class FirebaseClientInfo extends cq {
    public final ge androidInfo;

    public FirebaseClientInfo(ge androidInfo) {
        this.androidInfo = androidInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof cq) {
            cq other = (cq) obj;
            bq clientType = bq.ANDROID_FIREBASE;
            if (clientType.equals(clientType) && androidInfo.equals(((FirebaseClientInfo) other).androidInfo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The fixed type's hash and the info's hash are mixed with the multiplier 1000003.
        return ((bq.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003) ^ androidInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + bq.ANDROID_FIREBASE + ", androidClientInfo=" + androidInfo + "}";
    }
}
