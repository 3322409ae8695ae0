package fastscroll

import android.content.res.TypedArray
import androidx.core.content.res.getColorStateListOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import com.reddit.indicatorfastscroll.FastScrollerView

class AttributeApplier(
  val typedArray: TypedArray,
  val view: FastScrollerView
) : () -> Unit {
  /**
   * Each read throws IllegalArgumentException when its index is undefined, so the style must set
   * all four attributes.
   */
  override fun invoke() {
    view.run {
      iconColor = typedArray.getColorStateListOrThrow(2)
      textAppearanceRes =
        typedArray.getResourceIdOrThrow(0)
      textColor = typedArray.getColorStateListOrThrow(1)
      textPadding =
        typedArray.getDimensionOrThrow(3)
    }
  }
}
