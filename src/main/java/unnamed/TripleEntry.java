/*
 * Holds a key and two values found under it, and turns them into the exception reported for a
 * duplicate key.
 */
package unnamed;

public final class TripleEntry {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public TripleEntry(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException buildDuplicateKeyException() {
        Object key = this.key;
        String keyText = String.valueOf(key);
        String firstText = String.valueOf(this.firstValue);
        String secondKeyText = String.valueOf(key);
        String secondText = String.valueOf(this.secondValue);
        // Example: key a with values 1 and 2 gives "Multiple entries with same key: a=1 and a=2";
        // nulls print as null.
        String message = "Multiple entries with same key: " + keyText + "=" + firstText + " and " + secondKeyText + "=" + secondText;
        return new IllegalArgumentException(message);
    }
}
