/*
 * Immutable set of five event-store limits with a shared DEFAULT instance. equals, hashCode and
 * toString each cover all five fields, so two configs built from the same numbers compare equal.
 */
package unnamed;

/**
 * Settings of the event store.
 */
public final class EventStoreConfig {

  /**
   * Defaults: 10485760 bytes is 10 × 1024 × 1024 (10 MiB), 604800000 ms is 7 × 24 × 3600 × 1000,
   * and 81920 bytes is 80 × 1024.
   */
  public static final EventStoreConfig DEFAULT =
      new EventStoreConfig(
          /* maxStorageSizeInBytes= */ 10485760,
          /* loadBatchSize= */ 200,
          /* criticalSectionEnterTimeoutMs= */ 10000,
          /* eventCleanUpAge= */ 604800000, // 7 Days.
          /* maxBlobByteSizePerRow= */ 81920);

  public final long maxStorageSizeInBytes;
  public final int loadBatchSize;
  public final int criticalSectionEnterTimeoutMs;
  public final long eventCleanUpAge;
  public final int maxBlobByteSizePerRow;

  public EventStoreConfig(
      long maxStorageSizeInBytes,
      int loadBatchSize,
      int criticalSectionEnterTimeoutMs,
      long eventCleanUpAge,
      int maxBlobByteSizePerRow) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    return object instanceof EventStoreConfig
        && (this.maxStorageSizeInBytes == ((EventStoreConfig) object).maxStorageSizeInBytes
            && this.loadBatchSize == ((EventStoreConfig) object).loadBatchSize
            && this.criticalSectionEnterTimeoutMs
                == ((EventStoreConfig) object).criticalSectionEnterTimeoutMs
            && this.eventCleanUpAge == ((EventStoreConfig) object).eventCleanUpAge)
        && this.maxBlobByteSizePerRow == ((EventStoreConfig) object).maxBlobByteSizePerRow;
  }

  @Override
  public int hashCode() {
    long j = this.maxStorageSizeInBytes;
    // Folds the long into 32 bits by XORing its high and low halves; for 10485760 the high half is
    // zero, so the fold is 10485760 itself. Each later field is XORed in and then multiplied by
    // 1000003.
    int result = ((int) (j ^ j >>> 32) ^ 1000003) * 1000003;
    result = (result ^ this.loadBatchSize) * 1000003;
    result = (result ^ this.criticalSectionEnterTimeoutMs) * 1000003;
    long eventCleanUpAge = this.eventCleanUpAge;
    // XORing the running int into the long before the cast gives the same result as folding first
    // and XORing afterwards, because only the low 32 bits survive the cast.
    result = (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge ^ result) * 1000003;
    // The last field is XORed in without a final multiply.
    return result ^ this.maxBlobByteSizePerRow;
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
    long storageSize = this.maxStorageSizeInBytes;
    // Every append returns the same builder, so all the chained variables refer to one buffer and
    // the fields appear in declaration order.
    StringBuilder appended = result.append(storageSize);
    StringBuilder appendedComma = appended.append(", loadBatchSize=");
    appended.append(this.loadBatchSize);
    StringBuilder appendedCommaAgain = appendedComma.append(", criticalSectionEnterTimeoutMs=");
    appendedCommaAgain.append(this.criticalSectionEnterTimeoutMs);
    StringBuilder appendedCommaYetAgain = appendedCommaAgain.append(", eventCleanUpAge=");
    StringBuilder afterEventCleanUpAge = appendedCommaYetAgain.append(this.eventCleanUpAge);
    StringBuilder afterMaxBlob = afterEventCleanUpAge.append(", maxBlobByteSizePerRow=");
    return StringBuilders.appendIntAndBuild(afterMaxBlob, this.maxBlobByteSizePerRow, "}");
  }
}
