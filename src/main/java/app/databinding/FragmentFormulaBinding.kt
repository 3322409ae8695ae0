/*
 * Inflates fragment_formula and looks up each view once by id, so the binding keeps the same view
 * objects for the life of the inflated tree. The view with id bottom is handed to
 * BottomSheetBinding, which makes bottom.root and bottom.bottomSheet that one view.
 */
package app.databinding

import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.reddit.indicatorfastscroll.FastScrollerView
import com.theanilpaudel.allexcelformulas.R

/**
 * The view binding of layout fragment_formula, written by hand: no binding generator runs here.
 */
class FragmentFormulaBinding private constructor(
    val root: CoordinatorLayout,
    val recyclerView: RecyclerView,
    val bottom: BottomSheetBinding,
    val fastscroller: FastScrollerView,
    val fastscrollerThumb: FastScrollerThumbView,
    val fabFilter: ExtendedFloatingActionButton
) {

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentFormulaBinding {
            // No parent is given, so the root's layout_ attributes are not resolved against a
            // parent, and root is not attached anywhere; the caller must place it in a hierarchy
            // itself.
            val root = inflater.inflate(R.layout.fragment_formula, null, false) as CoordinatorLayout
            return FragmentFormulaBinding(
                root,
                root.findViewById(R.id.recyclerView),
                BottomSheetBinding.bind(root.findViewById(R.id.bottom)),
                root.findViewById(R.id.fastscroller),
                root.findViewById(R.id.fastscrollerThumb),
                root.findViewById(R.id.fabFilter)
            )
        }
    }
}
