/*
 * A continuation base that always reports EmptyCoroutineContext. Its init rejects any completion
 * whose context is different, so the whole chain shares that empty context.
 */
package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuation(
    completion: Continuation<Any?>?
) : BaseContinuation(completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    init {
        require(completion == null || completion.context === EmptyCoroutineContext)
        { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
    }
}
