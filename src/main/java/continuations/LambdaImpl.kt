/*
 * Base for restricted suspend lambdas that report their arity. toString renders as a lambda only
 * when no completion is attached, and otherwise uses the continuation's own text.
 */
package continuations

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class LambdaImpl(
    override val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedContinuation(completion), FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString() =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
