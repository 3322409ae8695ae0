/*
 * Labels each list position for fast scrolling with the upper-cased first letter of that formula's
 * name.
 */
package app.favorites

import com.reddit.indicatorfastscroll.FastScrollItemIndicator

class IndicatorLabelFunction(val fragment: FormulaFragment) : (Int) -> FastScrollItemIndicator {
    override fun invoke(position: Int): FastScrollItemIndicator {
        return FastScrollItemIndicator.Text(fragment.allFormulas[position].name.substring(0,1).toUpperCase())
    }
}
