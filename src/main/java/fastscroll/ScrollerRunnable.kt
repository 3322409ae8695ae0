package fastscroll

import com.reddit.indicatorfastscroll.FastScrollerView

class ScrollerRunnable(val scroller: FastScrollerView) : Runnable {
  override fun run() {
    scroller.run {
      j!!.run {
        if(isAttachedToWindow && adapter != null) {
          f()
        }
      }

      // Cleared even when f is skipped, letting ScrollerInvalidator post again.
      q = false
    }
  }
}
