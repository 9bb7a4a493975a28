package unnamed;

/** Told a chosen value and a flag (for a flip: the flip id and whether every layer flips). */
public interface ColorChangedListener extends Function2 {
}
