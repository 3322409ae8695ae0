/*
 * Opens detail screens by tapping list rows and checks the favourites they store. Robolectric only
 * records started activities, so openDetail takes the recorded intent and builds the
 * DetailActivity from it. Storage persists across the activities of one test, so a later startApp
 * sees earlier favourites.
 */
package com.theanilpaudel.allexcelformulas

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Button
import android.widget.TextView
import app.formula.Formula
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The detail screen, opened from a row, and the favourites it keeps. */
@RunWith(RobolectricTestRunner::class)
class DetailFavoritesTest {

    /** Taps the row at [position] and opens the detail screen that the tap asked for. */
    private fun openDetail(activity: Activity, position: Int): DetailActivity {
        // The tap goes to the row's mainLinearLayout, the view whose click starts the detail
        // screen.
        activity.list().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.mainLinearLayout).tap()
        // nextStartedActivity takes the intent off Robolectric's queue, so each call sees only the
        // newest start.
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        // The activity is built from that same intent, so its "formula" extra reaches onCreate.
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun rowOpensItsFormulaWithTheArgumentsAndTableWhereGiven() {
        val activity = startApp().get()
        val abs = openDetail(activity, 0)
        assertEquals("ABS", abs.text(R.id.tvName))
        assertEquals("Math and Trigonometry", abs.text(R.id.tvCategory))
        assertEquals("ABS(number)", abs.text(R.id.tvSyntax))
        // ABS has empty arguments and table strings, so showIfGiven hides both views.
        assertEquals(View.GONE, abs.findViewById<View>(R.id.tvArguments).visibility)
        assertEquals(View.GONE, abs.findViewById<View>(R.id.tvTable).visibility)

        // The search narrows the list so that AGGREGATE becomes row 0.
        activity.search("AGGREGATE")
        val aggregate = openDetail(activity, 0)
        // The expected text comes from the intent's own Formula, so the test checks that the table
        // reaches the view without restating it.
        assertEquals((aggregate.intent.getSerializableExtra("formula") as Formula).table, aggregate.text(R.id.tvTable))
        assertEquals(View.VISIBLE, aggregate.findViewById<View>(R.id.tvArguments).visibility)
        assertEquals(View.VISIBLE, aggregate.findViewById<View>(R.id.tvTable).visibility)
    }

    @Test
    fun entriesShowTheirOwnDescriptionAndImage() {
        val activity = startApp().get()
        // Each search replaces the last one, so row 0 is the best match for the new text.
        // CHISQ.INV's row must come before any longer name containing it.
        activity.search("CELL")
        assertEquals("Returns information about the formatting, location, or contents of a cell.", openDetail(activity, 0).text(R.id.tvDesc))
        activity.search("DMIN")
        assertTrue(openDetail(activity, 0).text(R.id.tvDesc).startsWith("Returns the smallest number"))
        activity.search("CHISQ.INV")
        val chisqInv = openDetail(activity, 0)
        assertEquals("Returns the inverse of the left-tailed probability of the chi-squared distribution.", chisqInv.text(R.id.tvDesc))
        // createdFromResId ties the shown drawable to the resource that set it.
        assertEquals(R.drawable.chisqdotinv, shadowOf(chisqInv.findViewById<ImageView>(R.id.ivFormula).drawable).createdFromResId)
    }

    @Test
    fun favouritesAreAddedSearchedOpenedRemovedAndKept() {
        val activity = startApp().get()
        // ABS is opened before any search, while it is still row 0.
        val abs = openDetail(activity, 0)
        activity.search("AND")
        val and = openDetail(activity, 0)
        // Both formulas start outside favourites, and one tap on each flips it in storage and
        // flips its label.
        for (detail in listOf(abs, and)) {
            assertEquals(detail.getString(R.string.add_favorite), detail.text(R.id.bFavorite))
            detail.findViewById<Button>(R.id.bFavorite).tap()
            assertEquals(detail.getString(R.string.remove_favorite), detail.text(R.id.bFavorite))
        }

        activity.open(R.id.navFavorites)
        assertEquals(2, activity.list().adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvEmptyFav).visibility)
        // "AN" is contained in AND but not in ABS, so one of the two favourites remains.
        activity.search("AN")
        assertEquals(1, activity.list().adapter!!.itemCount)
        assertEquals("AND", openDetail(activity, 0).text(R.id.tvName))

        // A second app on the same storage reloads the favourites, in catalog order: ABS, then
        // AND.
        val restarted = startApp().get()
        restarted.open(R.id.navFavorites)
        assertEquals(listOf("ABS", "AND"), (0..1).map { restarted.rowText(it, R.id.tvName) })

        // Buttons on the old detail screens still write the shared storage, removing both
        // favourites.
        abs.findViewById<Button>(R.id.bFavorite).tap()
        and.findViewById<Button>(R.id.bFavorite).tap()
        // Leaving for shortcuts and coming back builds a new FavoriteFragment, which reads the
        // now-empty storage.
        restarted.open(R.id.navShortcuts)
        restarted.open(R.id.navFavorites)
        assertEquals(0, restarted.list().adapter!!.itemCount)
        assertEquals(View.VISIBLE, restarted.findViewById<View>(R.id.tvEmptyFav).visibility)
    }
}
