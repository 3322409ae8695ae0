package coroutine

/**
 * The context a coroutine runs in; EmptyCoroutineContext is the only one.
 */
public interface CoroutineContext
