/*
 * Holds a ranked group of config entries plus optional tags, and indexes the entries by key in a
 * TreeMap when it is built. Ordering uses rank alone, while equality also needs equal key maps and
 * equal sorted tag arrays. toString lists entries in key order, and writeToParcel writes rank, the
 * raw entries array and the tags as fields 2 to 4 of one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collection;
import java.util.TreeMap;

public final class Configuration extends AbstractSafeParcelable implements Comparable {
    public static final Parcelable.Creator<Configuration> CREATOR = new ParcelCreatorFactory(22);
    public final ConfigEntry[] entries;
    /**
     * Keyed by entry.key, so when two entries share a key the later one replaces the earlier here,
     * while the entries array still holds both.
     */
    public final TreeMap entriesByKey;
    public final int rank;
    public final String[] tags;

    public Configuration(int rank, ConfigEntry[] entries, String[] tags) {
        this.rank = rank;
        this.entries = entries;
        TreeMap treeMap = new TreeMap();
        this.entriesByKey = treeMap;
        for (ConfigEntry entry : entries) {
            treeMap.put(entry.key, entry);
        }
        this.tags = tags;
        if (tags != null) {
            // Sorts the caller's array in place, so tags given as {"b","a"} and {"a","b"} make
            // equal objects.
            Arrays.sort(tags);
        }
    }

    @Override
    public final int compareTo(Object obj) {
        // Compares rank only, so ranks 3 and 5 give -2, and two objects with the same rank compare
        // as 0 even when their entries differ.
        return this.rank - ((Configuration) obj).rank;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Configuration) {
            Configuration configuration = (Configuration) obj;
            // Compares the key map rather than the entries array, so entries lost to duplicate
            // keys do not affect equality.
            if (this.rank == configuration.rank && ArgumentChecker.isEqual(this.entriesByKey, configuration.entriesByKey) && Arrays.equals(this.tags, configuration.tags)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Configuration(");
        sb.append(this.rank);
        sb.append(", (");
        // Each entry is followed by ", ", the last one too, so one entry gives "Configuration(1,
        // (e, ), (null))".
        for (ConfigEntry entry : (Collection<ConfigEntry>) this.entriesByKey.values()) {
            sb.append(entry);
            sb.append(", ");
        }
        sb.append("), (");
        String[] strArr = this.tags;
        if (strArr != null) {
            for (String str : strArr) {
                sb.append(str);
                sb.append(", ");
            }
        } else {
            sb.append("null");
        }
        sb.append("))");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.G(parcel, 2, 4);
        parcel.writeInt(this.rank);
        // Writes the original entries array, duplicates included, not the deduplicated map.
        ParcelWriter.writeTypedArray(parcel, 3, this.entries, flags);
        ParcelWriter.y(parcel, 4, this.tags);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
