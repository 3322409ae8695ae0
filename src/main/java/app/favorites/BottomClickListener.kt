/*
 * Expands the fragment's sheet first and then hides fabFilter; the clicked view is not read.
 */
package app.favorites

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The filter button opens the category sheet and hides until the sheet collapses again.
 */
class BottomClickListener(val fragment: FormulaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        fragment.rootView.fabFilter.hide()
    }
}
