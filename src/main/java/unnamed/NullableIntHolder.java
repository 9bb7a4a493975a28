package unnamed;

/**
 * All four fields start null, and nothing here enforces minValue <= maxValue.
 */
public final class NullableIntHolder {
    public Integer currentValue;
    public Integer defaultValue;
    public Integer maxValue;
    public Integer minValue;
}
