/*
 * Bridges one coroutine step to the next: a value or exception from invokeSuspend becomes a Result
 * for completion, while a suspension returns without resuming anything.
 */
package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A step of a coroutine: each resume runs [invokeSuspend] and hands its value, or the exception
 * it threw, on to [completion], unless it suspended again.
 */
internal abstract class BaseContinuation(
    val completion: Continuation<Any?>?
) : Continuation<Any?> {

    abstract fun invokeSuspend(result: Result<Any?>): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (exception: Throwable) {
            Result.failure(exception)
        }
        // This runs outside the try, so a null completion or an exception from completion's
        // resumeWith reaches the caller of resumeWith.
        completion!!.resumeWith(outcome)
    }
}
