/*
 * Binds the bottom_sheet layout by casting the given view to LinearLayout. root and bottomSheet
 * are therefore the same view, and a view of any other type throws ClassCastException.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout

/**
 * The view binding of layout bottom_sheet, written by hand: no binding generator runs here.
 */
class BottomSheetBinding private constructor(val root: LinearLayout, val bottomSheet: LinearLayout) {

    companion object {
        fun bind(rootView: View): BottomSheetBinding =
            BottomSheetBinding(rootView as LinearLayout, rootView)
    }
}
