package result

/**
 * Exception thrown when an implicit or explicit cast fails.
 */
class ResultCastException(message: String) : ClassCastException(message)
