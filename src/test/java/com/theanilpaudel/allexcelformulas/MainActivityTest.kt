/*
 * Walks the bottom navigation through every screen and checks which fragment fills the container
 * each time. At each stop it writes a PNG of the whole window.
 */
package com.theanilpaudel.allexcelformulas

import android.graphics.Bitmap
import android.graphics.Canvas
import app.favorites.FavoriteFragment
import app.favorites.FormulaFragment
import app.favorites.ShortcutFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: each screen is reached from the bottom navigation; a screenshot of each goes to target/. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {

    /**
     * The last step back to navFormulas shows that a screen left earlier can be reached again.
     */
    @Test
    fun startsOnFormulasAndReachesEachScreen() {
        val activity = startApp().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is FormulaFragment)
        screenshot(activity, "formulas")
        activity.open(R.id.navFavorites)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is FavoriteFragment)
        screenshot(activity, "favourites")
        activity.open(R.id.navShortcuts)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is ShortcutFragment)
        screenshot(activity, "shortcuts")
        activity.open(R.id.navFormulas)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is FormulaFragment)
    }

    /**
     * Bitmap.createBitmap throws for zero width or height, so this needs the laid-out window that
     * startApp provides. NATIVE graphics mode makes the draw call paint real pixels.
     */
    private fun screenshot(activity: MainActivity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and each run overwrites the files of the
        // same name.
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
