/*
 * Shows the formula catalog in a scrolling list with letter fast-scroll, a search field in the
 * options menu and a bottom sheet of category chips. onCreateView wires the views and starts an
 * asynchronous catalog load. When the load emits, the list, adapter and fast scroller are filled,
 * and only then is the options menu enabled, so onCreateOptionsMenu can rely on adapter being set.
 * allFormulas is shared with IndicatorLabelFunction, which reads names by position for the
 * fast-scroll labels. The load's Disposable is kept so onDestroyView can end it.
 */
package app.favorites

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import com.reddit.indicatorfastscroll.FastScrollerView
import com.theanilpaudel.allexcelformulas.R
import app.adapters.FormulaAdapter
import app.databinding.FragmentFormulaBinding
import app.filter.FormulaCatalog
import app.formula.Formula
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList

/**
 * Displays a list of formulas and filters them
 */
class FormulaFragment : Fragment() {

    /**
     * Assigned first in onCreateView, before any listener that reads it is attached.
     */
    lateinit var rootView: FragmentFormulaBinding
    /**
     * Assigned only when the catalog load emits; a lateinit read before then throws, which is why
     * the search menu is enabled inside that same callback.
     */
    lateinit var adapter: FormulaAdapter
    /**
     * Formulas in display order, refilled each time the catalog load emits. The fast-scroll label
     * function reads names from here by adapter position.
     */
    val allFormulas: ArrayList<Formula> = ArrayList()
    val filteredFormulas: ArrayList<Formula> = ArrayList()
    /**
     * BottomSheetBehavior.from throws IllegalArgumentException if the sheet's layout params carry
     * no bottom sheet behavior.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    /** The catalog load, disposed with the view so that it never updates a destroyed one. */
    private var catalogLoad: Disposable? = null

    /**
     * Scrolls so the target item lines up with the top of the list, rather than moving the least
     * distance needed to bring it into view.
     */
    private class TopSnapScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the root is not attached here; returning it lets the
        // fragment manager add it.
        rootView = FragmentFormulaBinding.inflate(layoutInflater)
        val linearLayoutManager = LinearLayoutManager(
            this.activity, LinearLayoutManager.VERTICAL, false
        )
        rootView.recyclerView.layoutManager = linearLayoutManager
        bottomSheetBehavior = BottomSheetBehavior.from(rootView.bottom.bottomSheet)
        // Load the formulas off the main thread and show them once ready
        catalogLoad = FormulaCatalog.loadFormulas()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { formulas ->
                // A recreated view loads again; the list starts empty so no formula shows twice.
                allFormulas.clear()
                allFormulas.addAll(formulas)
                // A new adapter is built on every emission and replaces any earlier one on the
                // list.
                adapter = FormulaAdapter(allFormulas, activity)
                rootView.recyclerView.adapter = adapter
                // The fast scroller is attached only after the list has data, because its labels
                // are built from allFormulas.
                rootView.fastscroller.setupWithRecyclerView(
                    rootView.recyclerView,
                    IndicatorLabelFunction(this)
                )
                // Without this, onCreateOptionsMenu is never called and the search field never
                // appears. It waits for the adapter, which the search filters through and which
                // a rebuilt menu calls at once with the query it restores.
                setHasOptionsMenu(true)
            }
        // The divider follows the layout manager's orientation, so lines are drawn between rows of
        // the vertical list.
        rootView.recyclerView.addItemDecoration(
                DividerItemDecoration(
                        rootView.recyclerView.context,
                        linearLayoutManager.orientation
                )
        )
        // Taps on the filter button go to BottomClickListener, which is given this fragment.
        rootView.fabFilter.setOnClickListener(
            BottomClickListener(
                this
            )
        )
        // The filter button is made visible again only when the sheet reaches the collapsed state;
        // other states leave its visibility as it is.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    rootView.fabFilter.visibility = View.VISIBLE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        val smoothScroller = TopSnapScroller(this.activity)
        // The fast scroller's own scrolling is turned off, so choosing a letter moves the list
        // only through the callback below.
        rootView.fastscroller.useDefaultScroller = false
        rootView.fastscroller.itemIndicatorSelectedCallbacks.add(
            object : FastScrollerView.ItemIndicatorSelectedCallback {
                override fun onItemIndicatorSelected(
                    indicator: FastScrollItemIndicator,
                    indicatorCenterY: Int,
                    itemPosition: Int
                ) {
                    // Stopping a running fling first keeps it from carrying the list away after
                    // the jump.
                    rootView.recyclerView.stopScroll()
                    smoothScroller.targetPosition = itemPosition
                    // Jumps without animation to the item for the chosen indicator, one pixel
                    // below the top. For example, an indicator mapped to position 40 puts item 40
                    // at offset 1.
                    linearLayoutManager.scrollToPositionWithOffset(itemPosition, 1)
                }
            })

        // Links the thumb to the fast scroller so it tracks the indicator being selected.
        rootView.fastscrollerThumb.setupWithFastScroller(rootView.fastscroller)

        // findViewById returns null for an id absent from the layout, and the next line would then
        // throw.
        val chip1 = rootView.root.findViewById<Chip>(R.id.chip1)
        chip1.text = "Math and Trigonometry"
        val chip2 = rootView.root.findViewById<Chip>(R.id.chip2)
        chip2.text = "Financial"
        val chip3 = rootView.root.findViewById<Chip>(R.id.chip3)
        chip3.text = "Lookup and Reference"
        val chip4 = rootView.root.findViewById<Chip>(R.id.chip4)
        chip4.text = "Logical"
        val chip5 = rootView.root.findViewById<Chip>(R.id.chip5)
        chip5.text = "Text"
        val chip6 = rootView.root.findViewById<Chip>(R.id.chip6)
        chip6.text = "Statistical"
        val chip7 = rootView.root.findViewById<Chip>(R.id.chip7)
        chip7.text = "Engineering"
        val chip8 = rootView.root.findViewById<Chip>(R.id.chip8)
        chip8.text = "Compatibility"
        val chip9 = rootView.root.findViewById<Chip>(R.id.chip9)
        chip9.text = "Add-in and Automation"
        val chip10 = rootView.root.findViewById<Chip>(R.id.chip10)
        chip10.text = "Information"
        val chip11 = rootView.root.findViewById<Chip>(R.id.chip11)
        chip11.text = "Cube"
        val chip12 = rootView.root.findViewById<Chip>(R.id.chip12)
        chip12.text = "Date and Time"
        val chip13 = rootView.root.findViewById<Chip>(R.id.chip13)
        chip13.text = "Database"
        val chip14 = rootView.root.findViewById<Chip>(R.id.chip14)
        chip14.text = "Web"

        // The Apply button is looked up inside the sheet itself and handed to ApplyClickListener
        // together with this fragment.
        rootView.bottom.bottomSheet.findViewById<MaterialButton>(R.id.bApply).setOnClickListener(
                ApplyClickListener(
                    this
                )
        )

        // The back icon in the sheet is handled by BackClickListener, built from this fragment and
        // the value 1.
        rootView.bottom.bottomSheet.findViewById<ImageView>(R.id.ivBackQuick).setOnClickListener(
                BackClickListener(this, 1)
        )

        // Any nonzero vertical movement hides the filter button; it returns once scrolling stops.
        rootView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                when {
                    dy > 0 -> {
                        rootView.fabFilter.hide()
                    }
                    dy < 0 -> {
                        if (rootView.fabFilter.isShown) {
                            rootView.fabFilter.hide()
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The idle state follows the end of both drags and flings, so the button comes
                // back after every scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    rootView.fabFilter.show()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        return rootView.root
    }

    /**
     * Called only after setHasOptionsMenu(true) in the load callback, so adapter is already set
     * when the listeners below use it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.search, menu)

        val item = menu.findItem(R.id.action_search)
        // The cast throws if the search item is missing or has no SearchView as its action view,
        // because null cannot cast to a non-null SearchView.
        val searchView = item?.actionView as SearchView

        // search_src_text is the SearchView's own text field, recolored here for the hint and the
        // typed text.
        val et = searchView.findViewById<EditText>(R.id.search_src_text)
        et.setHintTextColor(Color.LTGRAY)
        et.setTextColor(Color.WHITE)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Every text change already filters, so a submit repeats the last filter;
                // returning true marks the submit as handled.
                adapter.filter(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                adapter.filter(newText)
                // Returning false leaves the SearchView free to continue its default handling of
                // the change.
                return false
            }
        })

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        // Disposing before super.onDestroyView stops a late emission from touching the binding;
        // disposing a finished load has no effect.
        catalogLoad?.dispose()
        super.onDestroyView()
    }

    companion object

}
