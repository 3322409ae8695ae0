/*
 * Copies an iterable's elements into a destination collection, or a collection into a new
 * ArrayList.
 */
package collections

internal inline fun <T, C : MutableCollection<in T>> Iterable<T>.copyTo(destination: C): C {
  for (element in this) {
    destination.add(element)
  }

  return destination
}

@PublishedApi
internal fun <T> Collection<T>.toArrayList(): List<T> = ArrayList(this)
