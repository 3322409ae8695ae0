/*
 * Keeps favourites as one string set of formula names under a single key, and every call reads the
 * preferences again, so nothing is cached here. Loading maps the stored names back through the
 * full catalog, so a name that matches no catalog formula is simply dropped, and the output keeps
 * catalog order, not the order formulas were added.
 */
package app.filter

import android.content.Context
import app.formula.Formula

/**
 * Favourite formulas, kept by name in the app's SharedPreferences.
 */
object FormulaStorage {

    private const val PREFERENCES = "favorites"
    private const val NAMES = "names"

    private fun preferences(context: Context) =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * A missing key gives an empty set, so a fresh install has no favourites.
     */
    private fun names(context: Context): Set<String> =
        preferences(context).getStringSet(NAMES, null) ?: emptySet()

    /**
     * The favourites in catalog order.
     */
    fun loadFormulas(context: Context): List<Formula> {
        val names = names(context)
        return FormulaCatalog.factory.createFormulas().filter { it.name in names }
    }

    fun isFavorite(context: Context, formula: Formula): Boolean = formula.name in names(context)

    fun setFavorite(context: Context, formula: Formula, favorite: Boolean) {
        // Set plus and minus build new sets, so the instance read from the preferences is never
        // changed in place. Adding a name that is already stored, or removing one that is absent,
        // writes the same contents back.
        val names = if (favorite) names(context) + formula.name else names(context) - formula.name
        preferences(context).edit().putStringSet(NAMES, names).apply()
    }
}
