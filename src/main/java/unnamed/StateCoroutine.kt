package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Background work of the vector editor's view model, by kind: 0 (after beginRender) and 2 (after
 * setStateBusy) save the session, then the screen state goes back to idle.
 */
class StateCoroutine(
    private val viewModel: CanvasEditorViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveSession()
        viewModel.uiState.postValue(0)
    }
}
