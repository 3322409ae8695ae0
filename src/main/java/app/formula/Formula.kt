package app.formula

import java.io.Serializable

/**
 * One spreadsheet formula: its category is [type], [image] is a drawable id (0 for none), and
 * [arguments] and [table] are empty where the catalog gives none.
 */
data class Formula(
    val name: String,
    val type: String,
    val description: String,
    val syntax: String,
    val image: Int,
    val arguments: String = "",
    val table: String = ""
) : Serializable
