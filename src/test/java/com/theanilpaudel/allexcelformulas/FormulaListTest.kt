/*
 * Tests the formula list, its search and the category sheet from a freshly started app.
 */
package com.theanilpaudel.allexcelformulas

import android.os.Looper
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The formula list, its search and the category filter sheet, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class FormulaListTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own app and starts
     * from the full list.
     */
    private val activity = startApp().get()

    @Test
    fun listsEveryFormulaWithNameDescriptionAndCategory() {
        // 466 is the whole catalog.
        assertEquals(466, activity.list().adapter!!.itemCount)
        assertEquals("ABS", activity.rowText(0, R.id.tvName))
        assertEquals(
            "Returns the absolute value of a number. The absolute value of a number is the number without its sign.",
            activity.rowText(0, R.id.tvDesc)
        )
        assertEquals("Math and Trigonometry", activity.rowText(0, R.id.tag))
    }

    @Test
    fun searchKeepsNamesContainingTheTextAndEmptyTextRestoresAll() {
        // Ten names contain SUM, and DSUM comes first in list order.
        activity.search("SUM")
        assertEquals(10, activity.list().adapter!!.itemCount)
        assertEquals("DSUM", activity.rowText(0, R.id.tvName))
        // An empty query restores all 466 rows.
        activity.search("")
        assertEquals(466, activity.list().adapter!!.itemCount)
    }

    @Test
    fun eachFormulaIsFoundUnderItsOwnName() {
        // Membership is checked rather than row 0, since other names may contain the same text, as
        // FACT may.
        for (name in listOf("DDB", "EFFECT", "FACT", "F.DIST.RT", "FLOOR.MATH")) {
            activity.search(name)
            // Every match must be laid out on screen, because rowText can only read visible rows.
            val names = (0 until activity.list().adapter!!.itemCount).map { activity.rowText(it, R.id.tvName) }
            assertTrue("$name in $names", name in names)
        }
    }

    @Test
    fun recreatedViewListsEachFormulaOnce() {
        val fragments = activity.supportFragmentManager
        val fragment = fragments.findFragmentById(R.id.container)!!
        // Detaching and reattaching destroys and rebuilds the fragment's view but keeps the
        // instance. A list that appended the catalog again would show 932 rows, not 466.
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        idle()
        assertEquals(466, activity.list().adapter!!.itemCount)
    }

    @Test
    fun sheetShowsOnlyCheckedCategoriesAndBackClosesIt() {
        val fab = activity.findViewById<View>(R.id.fabFilter)
        val sheet = BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottom))
        fab.tap()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        // chip4 and chip14 together select 12 formulas; the formulas in other categories drop out.
        activity.findViewById<Chip>(R.id.chip4).isChecked = true
        activity.findViewById<Chip>(R.id.chip14).isChecked = true
        activity.findViewById<View>(R.id.bApply).tap()
        assertEquals(12, activity.list().adapter!!.itemCount)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        // The collapsed sheet brings the hidden filter button back.
        assertEquals(View.VISIBLE, fab.visibility)

        fab.tap()
        activity.findViewById<Chip>(R.id.chip4).isChecked = false
        activity.findViewById<Chip>(R.id.chip14).isChecked = false
        // With no chip checked the filter list is empty, and the adapter goes back to all 466.
        activity.findViewById<View>(R.id.bApply).tap()
        assertEquals(466, activity.list().adapter!!.itemCount)

        fab.tap()
        assertEquals(View.GONE, fab.visibility)
        // ivBackQuick is the sheet's back icon, and it closes the sheet without applying anything.
        activity.findViewById<View>(R.id.ivBackQuick).tap()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        assertEquals(View.VISIBLE, fab.visibility)
    }

    @Test
    fun filterButtonHidesWhileTheListScrollsAndReturnsWhenItStops() {
        val fab = activity.findViewById<View>(R.id.fabFilter)
        // A plain scrollBy is enough to hide the button.
        activity.list().scrollBy(0, 300)
        idle()
        assertEquals(View.GONE, fab.visibility)
        activity.list().smoothScrollBy(0, 300)
        // idleFor moves the clock two seconds ahead, so the smooth scroll finishes and the list
        // reaches its idle state, when the button returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, fab.visibility)
    }
}
