package unnamed;

/** Owner of the coin wallet client: reaches the wallet and keeps the balance it reports. */
public interface CoinsPresenter {
    TypedHolder getInstance();

    void updateCoins(int coins);
}
