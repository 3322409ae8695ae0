/*
 * Reads the Formula serialized into the intent, fills the text views and image, and hides the
 * arguments and table views when those strings are empty. The favourite button asks FormulaStorage
 * for the current state on every click and on every label refresh, so storage, not the activity,
 * holds the truth.
 */
package com.theanilpaudel.allexcelformulas

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.filter.FormulaStorage
import app.formula.Formula

/**
 * Shows one formula, passed as the "formula" extra, and adds it to or removes it from favourites.
 */
class DetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        // Throws if the extra is missing or is not a Formula; there is no fallback screen.
        val formula = intent.getSerializableExtra("formula") as Formula
        title = formula.name
        findViewById<TextView>(R.id.tvName).text = formula.name
        findViewById<TextView>(R.id.tvCategory).text = formula.type
        findViewById<TextView>(R.id.tvDesc).text = formula.description
        findViewById<TextView>(R.id.tvSyntax).text = formula.syntax
        // An image of 0 means none, and the ImageView then keeps whatever the layout gives it.
        if (formula.image != 0) {
            findViewById<ImageView>(R.id.ivFormula).setImageResource(formula.image)
        }
        showIfGiven(findViewById(R.id.tvArguments), formula.arguments)
        showIfGiven(findViewById(R.id.tvTable), formula.table)

        val bFavorite = findViewById<Button>(R.id.bFavorite)
        bFavorite.setText(favoriteLabel(formula))
        bFavorite.setOnClickListener {
            // The new state is the stored state negated, so two detail screens of one formula
            // toggle the same entry. SharedPreferences apply updates memory at once, so the next
            // line already reads the new value.
            FormulaStorage.setFavorite(this, formula, !FormulaStorage.isFavorite(this, formula))
            bFavorite.setText(favoriteLabel(formula))
        }
    }

    private fun showIfGiven(view: TextView, text: String) {
        view.text = text
        view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun favoriteLabel(formula: Formula): Int =
        if (FormulaStorage.isFavorite(this, formula)) R.string.remove_favorite else R.string.add_favorite
}
