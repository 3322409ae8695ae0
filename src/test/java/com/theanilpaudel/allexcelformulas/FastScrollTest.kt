/*
 * Checks the letter column that the formula list wires to the fast scroller. Touches are
 * dispatched straight to the column, and the main looper is idled so the scroll and thumb updates
 * run.
 */
package com.theanilpaudel.allexcelformulas

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.reddit.indicatorfastscroll.FastScrollerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The column of first letters beside the formula list. */
@RunWith(RobolectricTestRunner::class)
class FastScrollTest {

    @Test
    fun pickingALetterPutsItsFirstFormulaAtTheTop() {
        val activity = startApp().get()
        val scroller = activity.findViewById<FastScrollerView>(R.id.fastscroller)
        val letters = scroller.children.map { (it as TextView).text.toString() }.toList()
        // One row per run of equal letters and exactly 26 rows, so every letter from A to Z begins
        // some formula name.
        assertEquals(('A'..'Z').map { it.toString() }, letters)

        val row = scroller.getChildAt(letters.indexOf("S"))
        // Touching at the vertical centre of S's row falls inside it, since a row is chosen by the
        // first child whose bottom lies below y.
        val y = (row.top + row.bottom) / 2f
        val now = SystemClock.uptimeMillis()
        // DOWN selects S and scrolls the list; UP only clears the selection.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, y, 0))
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, y, 0))
        idle()

        val layoutManager = activity.list().layoutManager as LinearLayoutManager
        // scrollToPosition leaves the first formula starting with S at the top of the list, and
        // the test expects SEARCH there.
        assertEquals("SEARCH", activity.rowText(layoutManager.findFirstCompletelyVisibleItemPosition(), R.id.tvName))
        val thumb = activity.findViewById<FastScrollerThumbView>(R.id.fastscrollerThumb)
        // The thumb hides 1000 ms after a selection, but idle() does not advance the clock, so it
        // is still showing.
        assertEquals("S", thumb.text.toString())
        assertEquals(View.VISIBLE, thumb.visibility)
    }
}
