/*
 * Reads state colors, and rethrows missing-attribute errors with a message that names the required
 * style.
 */
package fastscroll

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

/**
 * Returns null whenever the resolved color equals the default, even when the state matched
 * explicitly.
 */
@PublishedApi
@ColorInt
internal fun ColorStateList.getColorForStateOrNull(state: IntArray): Int? =
  getColorForState(state, defaultColor).takeIf { it != defaultColor }

/**
 * Tests the [block] to assert the desired style attribute is present.
 */
@PublishedApi
internal inline fun View.throwIfMissingAttrs(
  @StyleRes defaultStyleRes: Int,
  block: () -> Unit
): Unit = try {
  block()
} catch (exception: IllegalArgumentException) {
  // The message names the view class and the default style resource, and keeps the original
  // exception as its cause.
  throw IllegalArgumentException(
    "This ${javaClass.simpleName} is missing an attribute. " +
        "Add it to its style, or make the style inherit from ${
          resources.getResourceName(defaultStyleRes)
        }.",
    exception
  )
}
