/*
 * Each apply rebuilds the fragment's shared filteredFormulas list from allFormulas, passes that
 * list to the adapter and collapses the sheet. The fragment's rootView, lists, adapter and
 * bottomSheetBehavior must all exist before a click.
 */
package app.favorites

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.theanilpaudel.allexcelformulas.R

/**
 * Shows only the formulas whose category is checked in the sheet, then closes the sheet.
 */
class ApplyClickListener(val fragment: FormulaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val chipGroup = fragment.rootView.bottom.bottomSheet.findViewById<ChipGroup>(R.id.chipGroup)
        // A chip's text is used as the category name, so a formula stays only when its type equals
        // a checked chip's label exactly.
        val checked = chipGroup.checkedChipIds.map { chipGroup.findViewById<Chip>(it).text.toString() }
        // filterTo appends to the list, so categories from the previous apply would remain without
        // this clear.
        fragment.filteredFormulas.clear()
        fragment.allFormulas.filterTo(fragment.filteredFormulas) { it.type in checked }
        // No chip checked leaves filteredFormulas empty, and the adapter then shows every formula.
        fragment.adapter.updateFormulas(fragment.filteredFormulas)
        fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
