package collection

import collections.toArrayList

/**
 * A list that cannot be changed through this type, holding its own copy of the elements.
 */
class ReadOnlyList<T> private constructor(private val elements: List<T>) : List<T> by elements {

    companion object {
        fun <T> copyOf(list: Collection<T>): ReadOnlyList<T> = ReadOnlyList(list.toArrayList())
    }
}
