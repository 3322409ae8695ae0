package fastscroll

import com.reddit.indicatorfastscroll.FastScrollerView

class ScrollerRunnable(val scroller: FastScrollerView) : Runnable {
  override fun run() {
    scroller.run {
      recyclerView!!.run {
        if(isAttachedToWindow && adapter != null) {
          updateItemIndicators()
        }
      }

      // Cleared even when the update is skipped, letting ScrollerInvalidator post again.
      isUpdateItemIndicatorsPosted = false
    }
  }
}
