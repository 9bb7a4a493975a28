package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide cache key of a file's image: the file and its last change, so a rewritten file is loaded again. */
public final class FileCacheKey implements Key {
    private final String id;

    public FileCacheKey(File file) {
        this.id = file.getPath() + "@" + file.lastModified();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FileCacheKey && ((FileCacheKey) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
