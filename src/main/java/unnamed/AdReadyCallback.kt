package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.pellania.fragments.MyCoinsFragment
import com.pellania.vectorassetcreator.MainActivity
import kotlinx.coroutines.launch

/**
 * Kind 7 of My coins' result callbacks: told whether a rewarded ad is ready (showRewardedAd), it waits
 * until the screen's view is resumed, ends the loading that showRewardedAd began and shows the ad or
 * says that none is available (AdsCallback).
 */
class AdReadyCallback(
    private val fragment: MyCoinsFragment,
    private val owner: LifecycleOwner,
    @Suppress("UNUSED_PARAMETER") kind: Byte
) : ResultCallback {
    override fun invoke(a0: Boolean?) {
        owner.lifecycleScope.launch {
            owner.withResumed {
                (fragment.requireActivity() as MainActivity).hideLoading()
                AdsCallback(a0 == true, fragment).invoke()
            }
        }
    }
}
