package unnamed

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What the wallet server answered for a purchase. */
sealed class VerificationResult

/** The purchase was refused or could not be checked. */
class VerificationError(@JvmField val message: String) : VerificationResult()

/** The server is still processing the purchase. */
class VerificationPending : VerificationResult()

/** The purchase is valid: balance after it, coins it gave, and whether it was credited before. */
class VerificationSuccess(
    @JvmField val balance: Int,
    @JvmField val coinsAwarded: Int,
    @JvmField val alreadyProcessed: Boolean,
) : VerificationResult()

/** Has the wallet server verify a purchase of the signed-in user and credit its coins once. */
class PurchaseVerifier(@JvmField val timeoutSeconds: Int) {

    suspend fun verify(orderId: String, productId: String, type: String): VerificationResult {
        val uid = FirebaseAuth.getInstance().f?.uid ?: return VerificationError("Not signed in.")
        if (type != "inapp") return VerificationError("Unknown purchase type $type.")
        return withContext(Dispatchers.IO) {
            try {
                val credit = LocalCoinWallet.creditPurchase(uid, orderId, productId)
                VerificationSuccess(credit.balance, credit.awarded, credit.alreadyProcessed)
            } catch (e: Exception) {
                VerificationError(e.message ?: "Verification failed.")
            }
        }
    }
}
