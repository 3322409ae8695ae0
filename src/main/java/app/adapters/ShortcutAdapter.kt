/*
 * Shows keyboard shortcuts in a RecyclerView and follows the same filtering scheme as the formula
 * list. The full list is kept, and a mutable copy holds the rows currently shown. filter rebuilds
 * that copy and redraws the list. Binding and item count read only the copy. Each row shows the
 * Windows and Mac keys with a platform label, plus a description. A tap on a row is received but
 * does nothing.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.formula.ShortCut
import com.theanilpaudel.allexcelformulas.R

class ShortcutAdapter(
    shortcutList: List<ShortCut>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val visibleShortcuts = shortcutList.toMutableList()
    private val allShortcuts = shortcutList

    /**
     * The search matches against description, not the keys, and is case-sensitive. A null text
     * throws, and an empty text restores every shortcut.
     */
    fun filter(text : String?){
        visibleShortcuts.clear()
        if (text!!.isEmpty()) {
            visibleShortcuts.addAll(allShortcuts)
        } else {
            val filterList = arrayListOf<ShortCut>()
            allShortcuts.forEach {
                if(it.description.contains(text)){
                    filterList.add(it)
                }
            }
            visibleShortcuts.addAll(filterList)
        }
        notifyDataSetChanged()
    }

    inner class ShortcutViewHolder(shortView: View):RecyclerView.ViewHolder(shortView),
    View.OnClickListener{
        val windowsView: TextView = shortView.findViewById(R.id.tvWindows)
        val descView: TextView = shortView.findViewById(R.id.tvDesc)
        val macView: TextView = shortView.findViewById(R.id.tvMac)

        /**
         * The listener is attached in init, but returning at once means taps have no effect.
         */
        override fun onClick(v: View?) {
            return
        }
        init {
            val mainLinearLayout: LinearLayout = shortView.findViewById(R.id.mainLinearLayout)
            mainLinearLayout.setOnClickListener(this)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.shortcut_single_item, parent, false)
        return ShortcutViewHolder(view)


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds ShortcutViewHolder.
        val shortcutViewHolder = holder as ShortcutViewHolder
        // For example, windows "Ctrl+C" is shown as "WINDOWS: Ctrl+C", and the mac field gets a
        // "MAC: " prefix the same way.
        shortcutViewHolder.windowsView.text = "WINDOWS: ${visibleShortcuts[position].windows}"
        shortcutViewHolder.descView.text = visibleShortcuts[position].description
        shortcutViewHolder.macView.text = "MAC: ${visibleShortcuts[position].mac}"
    }

    override fun getItemCount(): Int {
        return visibleShortcuts.size
    }
}
