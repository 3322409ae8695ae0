/*
 * Puts each pair into a map; later duplicate keys overwrite earlier values.
 */
package collections

internal fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.putPairsTo(map: M): M {
  for (entry in this) {
    map.put(entry.first, entry.second)
  }

  return map
}
