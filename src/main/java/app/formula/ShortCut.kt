package app.formula

/**
 * One keyboard shortcut with its Windows and Mac keys.
 */
data class ShortCut(val description: String, val windows: String, val mac: String)
