// Stand-in for Play services' account constants, used only by a library role of GrpcCallProvider: the shared
// default account that a request may name instead of a user's account.
package unnamed;

import android.accounts.Account;

public class AccountConstants {
    public static final Account sharedAccount = new Account("<<default account>>", "com.google");
}
