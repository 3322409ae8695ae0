// Stand-in for the fast-scroll library's FastScrollerThumbView (com.reddit.indicatorfastscroll),
// which no registry here serves: beside the FastScrollerView column, it shows the selected
// indicator's text at the selected row's height for a moment.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * This stub reads no thumb attributes of its own, while the library's thumb view styles itself
 * from FastScrollerThumbView attributes such as its thumb colour.
 */
class FastScrollerThumbView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val hide = Runnable { visibility = INVISIBLE }

    fun setupWithFastScroller(scroller: FastScrollerView) {
        scroller.itemIndicatorSelectedCallbacks.add(object : FastScrollerView.ItemIndicatorSelectedCallback {
            override fun onItemIndicatorSelected(indicator: FastScrollItemIndicator, indicatorCenterY: Int, itemPosition: Int) {
                text = when (indicator) {
                    is FastScrollItemIndicator.Text -> indicator.text
                }
                translationY = indicatorCenterY - height / 2f
                visibility = VISIBLE
                removeCallbacks(hide)
                postDelayed(hide, 1000)
            }
        })
    }
}
