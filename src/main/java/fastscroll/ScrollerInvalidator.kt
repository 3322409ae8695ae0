package fastscroll

import com.reddit.indicatorfastscroll.FastScrollerView

class ScrollerInvalidator(val scroller: FastScrollerView) :
  Function1<Function3<*, *, *, *>?, Unit> {
  override fun invoke(p1: Function3<*, *, *, *>?) = scroller.run {
      // Repeated calls post only one ScrollerRunnable until that runnable sets
      // isUpdateItemIndicatorsPosted false.
      if (!isUpdateItemIndicatorsPosted) {
        isUpdateItemIndicatorsPosted = true
        post(ScrollerRunnable(scroller))
      }
    }
}
