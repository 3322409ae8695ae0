/*
 * Applies four FastScrollerView style attributes from a TypedArray to the view when it is invoked
 * as a no-argument function. Each read uses an OrThrow getter, so a missing attribute throws
 * instead of falling back to a default. Properties set before the failing read keep their new
 * values.
 */
package fastscroll

import android.content.res.TypedArray
import androidx.core.content.res.getColorStateListOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import com.reddit.indicatorfastscroll.FastScrollerView
import com.reddit.indicatorfastscroll.R

class AttributeApplier(
  val typedArray: TypedArray,
  val view: FastScrollerView
) : () -> Unit {
  override fun invoke() {
    view.run {
      iconColor = typedArray.getColorStateListOrThrow(R.styleable.FastScrollerView_fastScrollerIconColor)
      textAppearanceRes =
        typedArray.getResourceIdOrThrow(R.styleable.FastScrollerView_fastScrollerTextAppearance)
      textColor = typedArray.getColorStateListOrThrow(R.styleable.FastScrollerView_fastScrollerTextColor)
      // getDimension returns a float already scaled to pixels, not a rounded integer.
      textPadding =
        typedArray.getDimensionOrThrow(R.styleable.FastScrollerView_fastScrollerTextPadding)
    }
  }
}
