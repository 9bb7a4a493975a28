/*
 * Per-key entry of a disk cache. For each of the cache's valueCount values it holds one length and
 * two paths in the cache directory: a clean file named key.index and a dirty file named
 * key.index.tmp. joinLengths renders all the lengths as one string.
 */
package unnamed;

import java.io.File;

public final class DiskCacheEntry {
    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public FileEditor editor;

    public DiskCacheEntry(DiskCache diskCache, String key) {
        this.cache = diskCache;
        this.key = key;
        int valueCount = diskCache.valueCount;
        File directory = diskCache.directory;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        StringBuilder fileBuilder = new StringBuilder(key);
        fileBuilder.append('.');
        // truncateLength marks the end of "key.", so setLength resets the builder for the next
        // index. Example: key "abc" with two values gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        int truncateLength = fileBuilder.length();
        int index = 0;
        while (index < valueCount) {
            fileBuilder.append(index);
            this.cleanFiles[index] = new File(directory, fileBuilder.toString());
            fileBuilder.append(".tmp");
            this.dirtyFiles[index] = new File(directory, fileBuilder.toString());
            fileBuilder.setLength(truncateLength);
            ++index;
        }
    }

    public final String joinLengths() {
        // Each length is preceded by a space, so lengths {12, 0} give " 12 0", and zero values
        // give an empty string.
        StringBuilder lengthsBuilder = new StringBuilder();
        long[] lengths = this.lengths;
        int index = 0;
        int length = lengths.length;
        while (index < length) {
            long value = lengths[index];
            lengthsBuilder.append(' ');
            lengthsBuilder.append(value);
            ++index;
        }
        return lengthsBuilder.toString();
    }
}
