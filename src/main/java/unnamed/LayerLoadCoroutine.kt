package unnamed

import android.os.Bundle
import com.pellania.fragments.MainFragment
import com.pellania.vectorassetcreator.R

/**
 * Shows the drawing saved last (its path kept under "lcd") on the drawing screen, run through
 * CoroutineBlock kind 6 on the main thread once the editor resumes.
 */
class LayerLoadCoroutine(
    private val fragment: MainFragment,
    private val path: String,
    completion: Any?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {
        val args = Bundle()
        args.putString("key_dst", path)
        args.putBoolean("key_hba", false)
        fragment.onFragmentResult(R.id.destination_drawing, args)
        return Unit
    }
}
