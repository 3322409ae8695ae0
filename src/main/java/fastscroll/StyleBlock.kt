/*
 * Wraps a no-argument lambda as a one-argument function that ignores its argument, then passes it
 * to t_2.
 */
package fastscroll

import com.onesignal.t_2

@PublishedApi
internal inline fun <T> (() -> Unit).toCallback(): t_2 = t_2(object : Function1<T, Unit> {
  override fun invoke(p1: T) {
    this@toCallback()
  }
})
