// Stand-in for the coin wallet on the server: the Firestore document users/{uid}/wallet/coins and the Cloud
// Functions consumeCoins, rewardAdCoin and the verification of coin purchases. It is a small working
// replacement on this machine: one properties file per user in the folder that the system property
// "coins.wallet.dir" names. Without that setting every call fails, as an unreachable server would.
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalCoinWallet {
    private static final Pattern COIN_PRODUCT = Pattern.compile("buy_(\\d+)_coins?$");

    /** What crediting a purchase did: the balance after it, the coins it gave, and whether it was seen before. */
    public static final class Credit {
        public final int balance;
        public final int awarded;
        public final boolean alreadyProcessed;

        Credit(int balance, int awarded, boolean alreadyProcessed) {
            this.balance = balance;
            this.awarded = awarded;
            this.alreadyProcessed = alreadyProcessed;
        }
    }

    private LocalCoinWallet() {
    }

    public static synchronized int getCoins(String uid) throws IOException {
        return coinsOf(load(uid));
    }

    /** Takes amount coins; a balance below amount fails with "Insufficient coins" and takes none. */
    public static synchronized int consumeCoins(String uid, int amount) throws IOException {
        Properties wallet = load(uid);
        int coins = coinsOf(wallet);
        if (amount <= 0 || coins < amount) {
            throw new IllegalStateException("Insufficient coins");
        }
        wallet.setProperty("coins", String.valueOf(coins - amount));
        save(uid, wallet);
        return coins - amount;
    }

    /** Gives the one coin of a watched ad. */
    public static synchronized int rewardAdCoin(String uid) throws IOException {
        Properties wallet = load(uid);
        int coins = coinsOf(wallet) + 1;
        wallet.setProperty("coins", String.valueOf(coins));
        save(uid, wallet);
        return coins;
    }

    /** Credits the coins of a coin pack once per order id; a product that is no coin pack fails. */
    public static synchronized Credit creditPurchase(String uid, String orderId, String productId) throws IOException {
        Matcher matcher = COIN_PRODUCT.matcher(productId);
        if (!matcher.find()) {
            throw new IllegalArgumentException("Unknown product " + productId);
        }
        int pack = Integer.parseInt(matcher.group(1));
        Properties wallet = load(uid);
        int coins = coinsOf(wallet);
        String key = "order." + orderId;
        if (wallet.containsKey(key)) {
            return new Credit(coins, 0, true);
        }
        coins += pack;
        wallet.setProperty("coins", String.valueOf(coins));
        wallet.setProperty(key, productId);
        save(uid, wallet);
        return new Credit(coins, pack, false);
    }

    private static int coinsOf(Properties wallet) {
        return Integer.parseInt(wallet.getProperty("coins", "0"));
    }

    private static File fileOf(String uid) throws IOException {
        String dir = System.getProperty("coins.wallet.dir");
        if (dir == null || dir.isEmpty()) {
            throw new IOException("The coin wallet is not reachable: coins.wallet.dir is not set.");
        }
        if (uid == null || !uid.matches("[A-Za-z0-9_-]+")) {
            throw new IOException("No signed-in user.");
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        return new File(folder, uid + ".properties");
    }

    private static Properties load(String uid) throws IOException {
        Properties wallet = new Properties();
        File file = fileOf(uid);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                wallet.load(in);
            }
        }
        return wallet;
    }

    private static void save(String uid, Properties wallet) throws IOException {
        try (OutputStream out = new FileOutputStream(fileOf(uid))) {
            wallet.store(out, null);
        }
    }
}
