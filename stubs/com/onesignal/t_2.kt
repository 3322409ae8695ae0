// Stand-in for com.onesignal.t_2, a class name from a push-notification SDK's shrunk build that no
// registry serves. fastscroll/StyleBlockKt wraps a Function1 in it; nothing else is called.
package com.onesignal

class t_2(val callback: Function1<*, Unit>)
