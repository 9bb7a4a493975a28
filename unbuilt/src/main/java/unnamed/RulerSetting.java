package unnamed;

/** A whole-number setting that a ruler edits. */
public final class RulerSetting {
    public int value;
}
