/*
 * Immutable value type for shared-storage settings: a use flag, backing and package lists, a
 * secret, two directory paths, three option flags and ClientFlags. Construction rejects null
 * references. equals compares every field, hashCode combines all fields but clientFlags, and
 * toString prints the fields in declaration order.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class SharedStorageInfo {
    public final boolean shouldUseSharedStorage;
    public final List enabledBackings;
    public final StorageSecret secret;
    public final String dirPath;
    public final String gmsCoreDirPath;
    public final List includeStaticConfigPackages;
    public final List excludeStaticConfigPackages;
    public final boolean hasStorageInfoFromGms;
    public final boolean allowEmptySnapshotToken;
    public final boolean enableFeatureFlag;
    public final ClientFlags clientFlags;

    public SharedStorageInfo(final boolean shouldUseSharedStorage, final ReadOnlyList enabledBackings, final StorageSecret secret, final String dirPath, final String gmsCoreDirPath, final ReadOnlyList includeStaticConfigPackages, final ReadOnlyList excludeStaticConfigPackages, final boolean hasStorageInfoFromGms, final boolean allowEmptySnapshotToken, final boolean enableFeatureFlag, final ClientFlags clientFlags) {
        // getClass on each reference argument throws NullPointerException for null, so the seven
        // reference fields are never null; the four booleans need no check.
        enabledBackings.getClass();
        secret.getClass();
        dirPath.getClass();
        gmsCoreDirPath.getClass();
        includeStaticConfigPackages.getClass();
        excludeStaticConfigPackages.getClass();
        clientFlags.getClass();
        this.shouldUseSharedStorage = shouldUseSharedStorage;
        // The ReadOnlyList arguments are stored as given and exposed through List-typed fields.
        this.enabledBackings = enabledBackings;
        this.secret = secret;
        this.dirPath = dirPath;
        this.gmsCoreDirPath = gmsCoreDirPath;
        this.includeStaticConfigPackages = includeStaticConfigPackages;
        this.excludeStaticConfigPackages = excludeStaticConfigPackages;
        this.hasStorageInfoFromGms = hasStorageInfoFromGms;
        this.allowEmptySnapshotToken = allowEmptySnapshotToken;
        this.enableFeatureFlag = enableFeatureFlag;
        this.clientFlags = clientFlags;
    }

    @Override
    public final boolean equals(final Object o) {
        // The same reference is equal at once; any other type, and null, is unequal, since
        // instanceof is false for null.
        if (this == o) {
            return true;
        }
        if (!(o instanceof SharedStorageInfo)) {
            return false;
        }
        final SharedStorageInfo sharedStorageInfo = (SharedStorageInfo)o;
        // Fields are compared in declaration order and the first difference returns false;
        // booleans use !=, references go through StringEquality.areEqual.
        if (this.shouldUseSharedStorage != sharedStorageInfo.shouldUseSharedStorage) {
            return false;
        }
        if (!StringEquality.areEqual(this.enabledBackings, sharedStorageInfo.enabledBackings)) {
            return false;
        }
        if (!StringEquality.areEqual(this.secret, sharedStorageInfo.secret)) {
            return false;
        }
        if (!StringEquality.areEqual(this.dirPath, sharedStorageInfo.dirPath)) {
            return false;
        }
        if (!StringEquality.areEqual(this.gmsCoreDirPath, sharedStorageInfo.gmsCoreDirPath)) {
            return false;
        }
        if (!StringEquality.areEqual(this.includeStaticConfigPackages, sharedStorageInfo.includeStaticConfigPackages)) {
            return false;
        }
        if (!StringEquality.areEqual(this.excludeStaticConfigPackages, sharedStorageInfo.excludeStaticConfigPackages)) {
            return false;
        }
        if (this.hasStorageInfoFromGms != sharedStorageInfo.hasStorageInfoFromGms) {
            return false;
        }
        if (this.allowEmptySnapshotToken != sharedStorageInfo.allowEmptySnapshotToken) {
            return false;
        }
        if (this.enableFeatureFlag != sharedStorageInfo.enableFeatureFlag) {
            return false;
        }
        if (!StringEquality.areEqual(this.clientFlags, sharedStorageInfo.clientFlags)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Booleans are boxed for Objects.hash, which combines values in argument order.
        // clientFlags is left out, so objects that differ only in clientFlags share a hash, while
        // equal objects still hash equal because equals compares a superset of these fields.
        final Boolean shouldUseSharedStorage = this.shouldUseSharedStorage;
        final List enabledBackings = this.enabledBackings;
        final StorageSecret secret = this.secret;
        final String dirPath = this.dirPath;
        final String gmsCoreDirPath = this.gmsCoreDirPath;
        final List includeStaticConfigPackages = this.includeStaticConfigPackages;
        final List excludeStaticConfigPackages = this.excludeStaticConfigPackages;
        final Boolean hasStorageInfoFromGms = this.hasStorageInfoFromGms;
        final Boolean allowEmptySnapshotToken = this.allowEmptySnapshotToken;
        final Boolean enableFeatureFlag = this.enableFeatureFlag;
        return Objects.hash(shouldUseSharedStorage, enabledBackings, secret, dirPath, gmsCoreDirPath, includeStaticConfigPackages, excludeStaticConfigPackages, hasStorageInfoFromGms, allowEmptySnapshotToken, enableFeatureFlag);
    }

    @Override
    public final String toString() {
        final boolean shouldUseSharedStorage = this.shouldUseSharedStorage;
        final int length = String.valueOf(shouldUseSharedStorage).length();
        final List enabledBackings = this.enabledBackings;
        final int length2 = String.valueOf(enabledBackings).length();
        final StorageSecret secret = this.secret;
        final int length3 = String.valueOf(secret).length();
        final String dirPath = this.dirPath;
        final int length4 = String.valueOf(dirPath).length();
        final String gmsCoreDirPath = this.gmsCoreDirPath;
        final int length5 = String.valueOf(gmsCoreDirPath).length();
        final List includeStaticConfigPackages = this.includeStaticConfigPackages;
        final int length6 = String.valueOf(includeStaticConfigPackages).length();
        final List excludeStaticConfigPackages = this.excludeStaticConfigPackages;
        final int length7 = String.valueOf(excludeStaticConfigPackages).length();
        final boolean hasStorageInfoFromGms = this.hasStorageInfoFromGms;
        final int length8 = String.valueOf(hasStorageInfoFromGms).length();
        final boolean allowEmptySnapshotToken = this.allowEmptySnapshotToken;
        final int length9 = String.valueOf(allowEmptySnapshotToken).length();
        final boolean enableFeatureFlag = this.enableFeatureFlag;
        final int length10 = String.valueOf(enableFeatureFlag).length();
        final ClientFlags clientFlags = this.clientFlags;
        // The capacity adds each field's string length to fixed counts for the label text between
        // fields, so the builder is sized up front. It is only a capacity hint and affects
        // allocation, never the text produced; for example, shouldUseSharedStorage adds 4 when
        // true and 5 when false.
        return new StringBuilder(length + 59 + length2 + 9 + length3 + 10 + length4 + 17 + length5 + 30 + length6 + 30 + length7 + 24 + length8 + 26 + length9 + 20 + length10 + 14 + String.valueOf(clientFlags).length() + 1).append("SharedStorageInfo(shouldUseSharedStorage=").append(shouldUseSharedStorage).append(", enabledBackings=").append(enabledBackings).append(", secret=").append(secret).append(", dirPath=").append(dirPath).append(", gmsCoreDirPath=").append(gmsCoreDirPath).append(", includeStaticConfigPackages=").append(includeStaticConfigPackages).append(", excludeStaticConfigPackages=").append(excludeStaticConfigPackages).append(", hasStorageInfoFromGms=").append(hasStorageInfoFromGms).append(", allowEmptySnapshotToken=").append(allowEmptySnapshotToken).append("").append(enableFeatureFlag).append(", clientFlags=").append(clientFlags).append(")").toString();
    }
}
