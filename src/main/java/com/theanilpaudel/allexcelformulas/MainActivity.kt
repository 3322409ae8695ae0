/*
 * Every navigation selection builds a new fragment instance and replaces whatever is in container,
 * so a screen's state is not carried over when the user leaves it and comes back.
 */
package com.theanilpaudel.allexcelformulas

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.favorites.FavoriteFragment
import app.favorites.FormulaFragment
import app.favorites.ShortcutFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The start: the bottom navigation swaps the formulas, favourites and shortcuts screens.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<BottomNavigationView>(R.id.bottomNav).setOnItemSelectedListener { item ->
            show(
                when (item.itemId) {
                    R.id.navFavorites -> FavoriteFragment()
                    R.id.navShortcuts -> ShortcutFragment()
                    else -> FormulaFragment()
                }
            )
            // Returning true lets the navigation view mark the tapped item as selected.
            true
        }
        // On recreation the fragment manager restores the shown fragment itself, and a replace
        // here would throw that restored fragment away.
        if (savedInstanceState == null) {
            show(FormulaFragment())
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
