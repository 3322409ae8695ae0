/*
 * Drives the app in Robolectric tests. Each helper that acts on the UI ends by idling the main
 * looper, so work posted by the action has run before a test asserts.
 */
package com.theanilpaudel.allexcelformulas

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app as the launcher does, with the catalog loaded on the calling thread. */
fun startApp(): ActivityController<MainActivity> {
    // RxJava plugin handlers are global, so from here on, work subscribed on the io scheduler runs
    // synchronously on the calling thread for every later test in the process.
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    // setup() takes the activity through create, start, resume and becomes visible.
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    idle()
    return controller
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun Activity.open(itemId: Int) {
    findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = itemId
    idle()
}

fun Activity.list(): RecyclerView = findViewById(R.id.recyclerView)

/**
 * findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
 * currently on screen can be read; any other row throws at the !!.
 */
fun Activity.rowText(position: Int, id: Int): String =
    list().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

/** Types [text] into the action bar's SearchView. */
fun Activity.search(text: String) {
    // The item is expanded before typing so that its SearchView is showing. Setting text in the
    // inner EditText then notifies the query listener as though a user had typed.
    val item = findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu.findItem(R.id.action_search)
    item.expandActionView()
    item.actionView!!.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).setText(text)
    idle()
}

fun View.tap() {
    performClick()
    idle()
}
