/*
 * Opens the shortcuts screen and checks its rows, the labels added to the keys, and search over
 * descriptions.
 */
package com.theanilpaudel.allexcelformulas

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The keyboard shortcuts screen and its search by description. */
@RunWith(RobolectricTestRunner::class)
class ShortcutTest {

    @Test
    fun listsShortcutsWithTheirKeysAndSearchesByDescription() {
        val activity = startApp().get()
        activity.open(R.id.navShortcuts)
        assertEquals(83, activity.list().adapter!!.itemCount)
        // Row 1 is Bold, and each key string gets its platform prefix.
        assertEquals("WINDOWS: Ctrl + b", activity.rowText(1, R.id.tvWindows))
        assertEquals("Bold", activity.rowText(1, R.id.tvDesc))
        assertEquals("MAC: \u2318 + b", activity.rowText(1, R.id.tvMac))
        // Search matches descriptions, and four of them contain Paste.
        activity.search("Paste")
        assertEquals(4, activity.list().adapter!!.itemCount)
        activity.search("")
        assertEquals(83, activity.list().adapter!!.itemCount)
    }
}
