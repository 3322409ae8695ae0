/*
 * Runs a two-argument block as a restricted coroutine, passing the receiver and this continuation
 * as the block's continuation. The first invokeSuspend starts the block. A later resume returns
 * the value it brings. Any call after that fails.
 */
package intrinsics

import continuations.RestrictedContinuation
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2

internal class BlockContinuation(
    completion: Continuation<Any?>,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : RestrictedContinuation(completion) {
    private var label = 0

    // label 0 starts the block, label 1 hands back the result it resumed with
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failure passed in before the block starts is rethrown here, so the block never
                // runs.
                result.getOrThrow()
                return block(receiver, this)
            }
            1 -> {
                // Moving to 2 sends any further resume to the error branch.
                label = 2
                return result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
    }
}
