// Stand-in for Glide's ObjectKey (renamed library class): a cache signature from one value; wraps ObjectKey.
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import java.security.MessageDigest;

public final class FileSignature implements Key {
    public final ObjectKey key;

    public FileSignature(Object value) {
        this.key = new ObjectKey(value);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FileSignature && key.equals(((FileSignature) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
