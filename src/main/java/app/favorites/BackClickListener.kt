/*
 * Collapses the held fragment's category sheet, whatever view was clicked.
 */
package app.favorites

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Closes the category sheet. [which] numbers the control it serves: 1 is the sheet's back icon,
 * the only one.
 */
class BackClickListener(val fragment: FormulaFragment, val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
