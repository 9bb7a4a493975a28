package unnamed;

/** What a falling item of the coin rain is: a coin, or an emoji of confetti. */
public enum FallingItemType {
    COIN,
    CONFETTI
}
