// Stand-in for the fast-scroll library's FastScrollerView (com.reddit.indicatorfastscroll), which no
// registry here serves; written from its callers. A column with one row for each run of equal
// indicators down a RecyclerView's adapter: touching or dragging over it selects the row under the
// finger. It reads its style through fastscroll/AttributeApplier, follows the adapter through
// fastscroll/LayoutChangeListener and rebuilds once a batch through fastscroll/ScrollerInvalidator.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import fastscroll.AttributeApplier
import fastscroll.ItemContent
import fastscroll.LayoutChangeListener
import fastscroll.ScrollerInvalidator
import fastscroll.throwIfMissingAttrs

class FastScrollerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface ItemIndicatorSelectedCallback {
        fun onItemIndicatorSelected(indicator: FastScrollItemIndicator, indicatorCenterY: Int, itemPosition: Int)
    }

    var iconColor: ColorStateList? = null
    var textColor: ColorStateList? = null
    var textAppearanceRes: Int = 0
    var textPadding: Float = 0f

    /** Whether selecting a row scrolls the RecyclerView to that row's first item. */
    var useDefaultScroller = true
    val itemIndicatorSelectedCallbacks: MutableList<ItemIndicatorSelectedCallback> = ArrayList()

    /** The adapter whose changes rebuild the column: setting it moves the data observer and rebuilds. */
    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field?.unregisterAdapterDataObserver(observer)
            field = value
            value?.registerAdapterDataObserver(observer)
            invalidator(null)
        }

    /** True while a rebuild is posted. */
    var isUpdateItemIndicatorsPosted = false

    /** The RecyclerView that the column serves. */
    var recyclerView: RecyclerView? = null

    private lateinit var getItemIndicator: (Int) -> FastScrollItemIndicator?
    private val rows = ArrayList<Pair<FastScrollItemIndicator, Int>>()
    private var selected = -1
    private val invalidator = ScrollerInvalidator(this)
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = invalidator(null)
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = invalidator(null)
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = invalidator(null)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = invalidator(null)
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = invalidator(null)
    }

    init {
        orientation = VERTICAL
        val style = R.style.Widget_IndicatorFastScroll_FastScroller
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FastScrollerView, 0, style)
        throwIfMissingAttrs(style) {
            AttributeApplier(typedArray, this).invoke()
        }
        typedArray.recycle()
    }

    /**
     * The library's version also takes an optional showIndicator filter and a useDefaultScroller
     * argument, and throws if a RecyclerView was already set. This stub takes only the indicator
     * function and can be called again.
     */
    fun setupWithRecyclerView(recyclerView: RecyclerView, getItemIndicator: (Int) -> FastScrollItemIndicator?) {
        this.recyclerView = recyclerView
        this.getItemIndicator = getItemIndicator
        recyclerView.addOnLayoutChangeListener(LayoutChangeListener(this, recyclerView))
        adapter = recyclerView.adapter
    }

    /** Rebuilds the column from the adapter, each row pointing at the first position of its run. */
    fun updateItemIndicators() {
        rows.clear()
        selected = -1
        for (position in 0 until recyclerView!!.adapter!!.itemCount) {
            val indicator = getItemIndicator(position) ?: continue
            if (rows.lastOrNull()?.first != indicator) {
                rows.add(indicator to position)
            }
        }
        removeAllViews()
        for ((indicator, _) in rows) {
            val content = when (indicator) {
                is FastScrollItemIndicator.Text -> ItemContent.Text(indicator.text)
            }
            addView(rowView(content), LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    private fun rowView(content: ItemContent): View = when (content) {
        is ItemContent.Icon -> ImageView(context).apply {
            setImageResource(content.iconRes)
            imageTintList = iconColor
        }
        is ItemContent.Text -> TextView(context).apply {
            TextViewCompat.setTextAppearance(this, textAppearanceRes)
            setTextColor(textColor)
            setPadding(textPadding.toInt(), 0, textPadding.toInt(), 0)
            gravity = Gravity.CENTER
            text = content.text
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = -1
        } else if (childCount > 0) {
            select((0 until childCount).firstOrNull { event.y < getChildAt(it).bottom } ?: (childCount - 1))
        }
        return true
    }

    private fun select(index: Int) {
        if (index == selected) return
        selected = index
        val (indicator, position) = rows[index]
        val row = getChildAt(index)
        itemIndicatorSelectedCallbacks.forEach {
            it.onItemIndicatorSelected(indicator, (row.top + row.bottom) / 2, position)
        }
        if (useDefaultScroller) {
            recyclerView!!.scrollToPosition(position)
        }
    }
}
