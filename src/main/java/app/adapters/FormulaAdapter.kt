/*
 * Shows formulas in a RecyclerView and lets a search narrow what is shown. The adapter keeps the
 * list it was given as allFormulas and a separate mutable copy, visibleFormulas. filter and
 * updateFormulas rebuild that copy and then redraw the whole list. Binding, item count and click
 * handling all read visibleFormulas, so a row's position always points into the list on screen.
 * Tapping a row opens DetailActivity and passes that formula as the "formula" extra.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.formula.Formula
import com.theanilpaudel.allexcelformulas.DetailActivity
import com.theanilpaudel.allexcelformulas.R

class FormulaAdapter(
    formulaList: List<Formula>,
    private val context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * This is a new list, so clearing it during filtering leaves allFormulas intact and always
     * able to refill it.
     */
    private val visibleFormulas = formulaList.toMutableList()
    private val allFormulas = formulaList

    fun filter(text : String?){
        visibleFormulas.clear()
        // A null text throws here, and an empty one shows everything. The match is case-sensitive,
        // so for example "sum" does not match a name "SUM".
        if (text!!.isEmpty()) {
            visibleFormulas.addAll(allFormulas)
        } else {
            val filterList = arrayListOf<Formula>()
            allFormulas.forEach {
                if(it.name.contains(text)){
                    filterList.add(it)
                }
            }
            visibleFormulas.addAll(filterList)
        }
        notifyDataSetChanged()
    }

    fun updateFormulas(fl: List<Formula>) {
        visibleFormulas.clear()
        // An empty list restores the full set rather than showing no rows.
        if (fl.isEmpty()) {
            visibleFormulas.addAll(allFormulas)
        } else {
            visibleFormulas.addAll(fl)
        }
        notifyDataSetChanged()
    }

    inner class FormulaViewHolder(view: View) :
        RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val nameView: TextView = view.findViewById(R.id.tvName)
        val descView: TextView = view.findViewById(R.id.tvDesc)
        val tagView: TextView = view.findViewById(R.id.tag)

        override fun onClick(v: View?) {
            val intent = Intent(context, DetailActivity::class.java)
            // adapterPosition counts rows in visibleFormulas, so this picks the formula on screen
            // even after a filter.
            val formula: Formula = visibleFormulas[adapterPosition]
            intent.putExtra("formula", formula)
            // This needs a non-null context, since the constructor accepts null.
            context!!.startActivity(intent)
        }

        init {
            val mainLinearLayout: LinearLayout = view.findViewById(R.id.mainLinearLayout)
            mainLinearLayout.setOnClickListener(this)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.formula_single_item, parent, false)
        return FormulaViewHolder(view)


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FormulaViewHolder.
        val formulaViewHolder = holder as FormulaViewHolder
        formulaViewHolder.nameView.text = visibleFormulas[position].name
        formulaViewHolder.descView.text = visibleFormulas[position].description
        formulaViewHolder.tagView.text = visibleFormulas[position].type
    }

    override fun getItemCount(): Int {
        return visibleFormulas.size
    }
}
