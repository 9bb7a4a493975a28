package unnamed;

/** One coin or confetti emoji of the coin rain, falling from the top at its own speed. */
public final class FallingItem {
    public final float x;
    public float y;
    public final float speed;
    public final FallingItemType type;
    public final String emoji;

    public FallingItem(float x, float speed, FallingItemType type, String emoji) {
        this.x = x;
        this.speed = speed;
        this.type = type;
        this.emoji = emoji;
    }
}
