// Stand-in for the Firebase service entry points (FirebaseFunctions.getInstance() and the shared clock), which no
// Maven registry serves. The callable functions consumeCoins and rewardAdCoin run on the coin wallet of this machine
// (LocalCoinWallet) for the signed-in user; every other function fails.
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Services {
    public static Services instance = new Services();
    public Object clock;

    private static final Functions FUNCTIONS = new Functions();

    public static Functions functions() { return FUNCTIONS; }

    /** Cloud Functions client: call(name, data, options) runs the named HTTPS callable function. */
    public static class Functions {
        public Task call(String name, Object data, CallOptions options) {
            AuthUser user = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser();
            java.util.Map<String, Object> answer = new java.util.HashMap<>();
            try {
                if ("consumeCoins".equals(name)) {
                    int amount = ((Number) ((java.util.Map) data).get("amount")).intValue();
                    answer.put("coins", LocalCoinWallet.consumeCoins(user == null ? null : user.uid, amount));
                } else if ("rewardAdCoin".equals(name)) {
                    answer.put("coins", LocalCoinWallet.rewardAdCoin(user == null ? null : user.uid));
                } else {
                    return Tasks.forException(new IllegalStateException("Cloud Functions are not available in this build"));
                }
                answer.put("success", true);
            } catch (Exception e) {
                answer.put("success", false);
                answer.put("message", e.getMessage());
            }
            CallResult result = new CallResult();
            result.data = answer;
            return Tasks.forResult(result);
        }
    }
}
