/*
 * A singleton, serializable, empty coroutine context with a fixed hash of zero.
 */
package coroutine

import java.io.Serializable

/**
 * An empty coroutine context.
 */
public object EmptyCoroutineContext : CoroutineContext, Serializable {

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
