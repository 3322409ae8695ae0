package kotlinx.android.synthetic.main.shortcut_fragment.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.theanilpaudel.allexcelformulas.R

/**
 * The view of layout shortcut_fragment's recyclerView, written by hand in place of the Kotlin
 * plugin that used to generate it.
 */
val View.recyclerView: RecyclerView
    get() = findViewById(R.id.recyclerView)
