/*
 * Drives BlockContinuation through the three outcomes a block can have: a value, a suspension and
 * a throw. Completion records what is handed on, so each case can check when the completion is
 * resumed and with what.
 */
package intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The label machine over BaseContinuation: what reaches the completion, and when. */
class BlockContinuationTest {

    /**
     * It keeps only the last result, and its context defaults to EmptyCoroutineContext.
     */
    private class Completion(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<Any?> {
        var result: Result<Any?>? = null
        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    /** The block in the Java function type that BlockContinuation takes. */
    @Suppress("UNCHECKED_CAST")
    private fun block(body: (Any?, Continuation<Any?>) -> Any?) = body as Function2<Any?, Continuation<Any?>, Any?>

    @Test
    fun blockValueOrSuspensionOrFailureReachesTheCompletion() {
        val done = Completion()
        // The third argument reaches the block as its receiver, which makes "block ran".
        BlockContinuation(done, block { receiver, _ -> "$receiver ran" }, "block").resumeWith(Result.success(Unit))
        assertEquals(Result.success("block ran"), done.result)

        val later = Completion()
        // The first resume suspends, so the completion stays null. The second resume's value, 42,
        // is passed straight on.
        val suspended = BlockContinuation(later, block { _, _ -> COROUTINE_SUSPENDED }, null)
        suspended.resumeWith(Result.success(Unit))
        assertNull(later.result)
        suspended.resumeWith(Result.success(42))
        assertEquals(Result.success(42), later.result)

        val failed = Completion()
        val error = IllegalStateException("thrown")
        // The same exception instance arrives wrapped as a failure, not rethrown.
        BlockContinuation(failed, block { _, _ -> throw error }, null).resumeWith(Result.success(Unit))
        assertEquals(Result.failure<Any?>(error), failed.result)
    }

    @Test(expected = IllegalArgumentException::class)
    fun completionWithAnotherContextIsRefused() {
        // Construction itself throws here, because this completion's context holds a Job element
        // and is not empty.
        BlockContinuation(Completion(Job()), block { _, _ -> null }, null)
    }

    /**
     * Job is the smallest possible context element, with its companion object as its key.
     */
    private class Job : CoroutineContext.Element {
        override val key = Key
        companion object Key : CoroutineContext.Key<Job>
    }
}
