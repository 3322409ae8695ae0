package key

import collections.copyTo

object KeyJoiner {

    /**
     * Appends the four elements to [list], in the order given.
     */
    fun <T> addAll(list: MutableCollection<in T>, a: T, b: T, c: T, d: T) {
        listOf(a, b, c, d).copyTo(list)
    }
}
