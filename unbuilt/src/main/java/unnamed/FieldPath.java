/*
 * Field path built from one or more non-empty names and wrapped in FieldPathSegments. of validates
 * each argument and reports an empty path through ArgumentErrors.throwInvalid. Equality, hashing
 * and toString all delegate to the segments, so two paths are equal exactly when their segments
 * are.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class FieldPath {
    public static final Pattern FIELD_PATTERN = Pattern.compile("");
    public final FieldPathSegments segments;

    static {
        FieldPathSegments base = FieldPathSegments.DEFAULT;
    }

    public FieldPath(List segments) {
        FieldPathSegments base = FieldPathSegments.DEFAULT;
        // An empty list maps to the shared EMPTY segments instead of a new object.
        this.segments = segments.isEmpty() ? FieldPathSegments.EMPTY : new FieldPathSegments(segments);
    }

    public static FieldPath of(String... strArr) {
        if (strArr.length > 0) {
            int length = strArr.length;
            int i = 0;
            while (i < length) {
                String str = strArr[i];
                i++;
                // i has already been incremented, so the message counts from 1: of("a", "")
                // reports argument 2.
                if (!(str == null || str.isEmpty())) {
                    continue;
                } else {
                    String message = "Invalid field name at argument " + i + ". Field names must not be null or empty.";
                    // The message has no format specifiers, so String.format returns it unchanged.
                    throw new IllegalArgumentException(String.format(message, new Object[0]));
                }
            }
            return new FieldPath(Arrays.asList(strArr));
        }
        ArgumentErrors.throwInvalid("Invalid field path. Provided path must not be empty.");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FieldPath.class != obj.getClass()) {
            return false;
        }
        return this.segments.equals(((FieldPath) obj).segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return this.segments.canonicalString();
    }
}
