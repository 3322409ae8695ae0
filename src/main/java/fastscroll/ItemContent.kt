/*
 * Models one fast-scroller indicator entry as either a drawable icon resource or nullable text.
 */
package fastscroll

import androidx.annotation.DrawableRes

internal sealed class ItemContent {

  @ConsistentCopyVisibility
  internal data class Icon(@DrawableRes val iconRes: Int = 0) :
    ItemContent()

  @ConsistentCopyVisibility
  internal data class Text(val text: String?) : ItemContent()
}
