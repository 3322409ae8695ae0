package collections

/**
 * Returns the size if this is a [Collection], or 10 otherwise.
 */
@PublishedApi
internal fun Iterable<*>.sizeOrDefault(): Int = when (this) {
  is Collection<*> -> size
  else -> 10
}
