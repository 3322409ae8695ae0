// Stand-in for the fast-scroll library's FastScrollItemIndicator (com.reddit.indicatorfastscroll),
// which no registry here serves: the label of one row of the FastScrollerView column.
package com.reddit.indicatorfastscroll

/**
 * This stub has only Text; the library's sealed class also has an Icon case for drawable rows.
 */
sealed class FastScrollItemIndicator {
    data class Text(val text: String) : FastScrollItemIndicator()
}
