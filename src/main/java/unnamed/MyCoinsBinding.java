/*
 * Holds the coins screen's root view and one reference per child view. The constructor fills every
 * field once and nothing here changes them afterwards.
 */
package unnamed;

import android.widget.ScrollView;

/** Views of fr_my_coins. Fields are plain objects; readers cast them to the view type. */
public final class MyCoinsBinding {
    /**
     * This is the only field typed as a view. Each of the other fifteen references needs a cast
     * before a view method can be called on it.
     */
    public final ScrollView rootView;
    public final Object buy1000Coins;
    public final Object buy150Coins;
    public final Object buy15Coins;
    public final Object buy1Coin;
    public final Object buy3000Coins;
    public final Object buy400Coins;
    public final Object buy50Coins;
    public final Object buy5Coins;
    public final Object coinsProgress;
    public final Object currCoins;
    public final Object earn1Coin;
    public final Object logIn;
    public final Object rowsContainer;
    public final Object signInContainer;
    public final Object userPhoto;

    /**
     * Arguments are matched by position, and every one after rootView is Object. A swapped pair
     * therefore still compiles but leaves two fields holding each other's views, so callers must
     * pass them in exactly the field order.
     */
    public MyCoinsBinding(ScrollView rootView, Object buy1000Coins, Object buy150Coins, Object buy15Coins,
            Object buy1Coin, Object buy3000Coins, Object buy400Coins, Object buy50Coins, Object buy5Coins,
            Object coinsProgress, Object currCoins, Object earn1Coin, Object logIn, Object rowsContainer,
            Object signInContainer, Object userPhoto) {
        this.rootView = rootView;
        this.buy1000Coins = buy1000Coins;
        this.buy150Coins = buy150Coins;
        this.buy15Coins = buy15Coins;
        this.buy1Coin = buy1Coin;
        this.buy3000Coins = buy3000Coins;
        this.buy400Coins = buy400Coins;
        this.buy50Coins = buy50Coins;
        this.buy5Coins = buy5Coins;
        this.coinsProgress = coinsProgress;
        this.currCoins = currCoins;
        this.earn1Coin = earn1Coin;
        this.logIn = logIn;
        this.rowsContainer = rowsContainer;
        this.signInContainer = signInContainer;
        this.userPhoto = userPhoto;
    }
}
