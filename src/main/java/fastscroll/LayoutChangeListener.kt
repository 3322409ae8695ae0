package fastscroll

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.reddit.indicatorfastscroll.FastScrollerView

class LayoutChangeListener(
  val scroller: FastScrollerView,
  val recyclerView: RecyclerView,
) : View.OnLayoutChangeListener {

  override fun onLayoutChange(v: View?, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) =
    recyclerView.run {
      // This is an identity check, so the scroller's adapter is set only when the adapter object
      // differs from it.
      if (adapter !== scroller.adapter) {
        scroller.adapter = adapter
      }
    }
}
