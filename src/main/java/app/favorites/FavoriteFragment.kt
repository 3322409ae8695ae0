/*
 * Shows the saved formulas from FormulaStorage in a vertical, divided list, with a placeholder
 * text when none are stored, and a toolbar search that filters that list. onCreateView builds the
 * list and turns on the options menu, onResume loads the formulas and attaches a fresh adapter,
 * and the search listener sends each query to whichever adapter is current.
 */
package app.favorites

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FormulaAdapter
import app.filter.FormulaStorage
import com.theanilpaudel.allexcelformulas.R

class FavoriteFragment: Fragment() {

    companion object {

    }

    /**
     * Set again on every onResume, and read by the search listener on each query, so it must exist
     * before the user types.
     */
    lateinit var adapter: FormulaAdapter

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search, menu)

        val menuItem = menu.findItem(R.id.action_search)
        val searchView: SearchView = menuItem?.actionView as SearchView
        // Colors the SearchView's inner text field: light gray hint and white typed text.
        searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).apply {
            setHintTextColor(Color.LTGRAY)
            setTextColor(Color.WHITE)
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter(newText)
                // False on change lets SearchView run its default handling after filtering; true
                // on submit marks the submit as handled.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                adapter.filter(query)
                return true
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.favorite_fragment, container, false)
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        // Without this call, onCreateOptionsMenu is never invoked and no search item appears.
        setHasOptionsMenu(true)
        val dividerItemDecoration = DividerItemDecoration(
            view.findViewById<RecyclerView>(R.id.recyclerView).context,
            layoutManager.orientation
        )
        view.findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(dividerItemDecoration)

        return view
    }


    override fun onResume() {
        super.onResume()

        val activity = requireActivity()
        // Reloaded on every resume so that changes made elsewhere show up when the user returns.
        val formulas = FormulaStorage.loadFormulas(activity)
        if (formulas.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvEmptyFav).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvEmptyFav).visibility = View.GONE
        }
        // A new adapter replaces the old one, so any earlier search filter is dropped.
        adapter = FormulaAdapter(
            formulas,
            activity
        )

        // Set the adapter on the RecyclerView
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }



}
