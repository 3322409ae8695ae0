/*
 * Builds a fixed, hard-coded list of spreadsheet keyboard shortcuts and shows it as a vertical,
 * searchable list in a RecyclerView. Each entry is a ShortCut made from a description and two
 * key-combination strings, which are assembled from a few shared prefix strings. When the view is
 * created, onCreateView builds the list, wraps it in a ShortcutAdapter stored in the adapter
 * field, and turns on the options menu. onCreateOptionsMenu then wires a SearchView so that every
 * query change or submit is passed to that same adapter's filter method.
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

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.theanilpaudel.allexcelformulas.R

import app.adapters.ShortcutAdapter
import app.formula.ShortCut
import kotlinx.android.synthetic.main.shortcut_fragment.view.*

class ShortcutFragment : Fragment() {

    // Assigned in onCreateView and read later by the search listener; reading it before
    // onCreateView has run throws UninitializedPropertyAccessException. Each new view replaces it
    // with a fresh adapter over a newly built list.
    lateinit var adapter: ShortcutAdapter

    // Inflates the layout, configures the list, builds every ShortCut in a fixed order, and
    // installs the adapter; the adapter is assigned before setHasOptionsMenu so the menu callback
    // finds it initialized.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): View?{
        // attachToRoot is false because the fragment host attaches the returned view itself;
        // attaching it here as well would add it to the container twice.
        val rootView = inflater.inflate(R.layout.shortcut_fragment, container, false)
        // A vertical, non-reversed layout; its orientation is reused below so the dividers run in
        // the same direction as the list.
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)
        // recyclerView is the synthetic view accessor, which finds the child with that id inside
        // rootView.
        rootView.recyclerView.layoutManager = layoutManager

        /** Defining keyboard keys **/
        val shift = "\u21E7" + " + "
        // Differs from the next name only in letter case, so the two are easy to mix up; this one
        // is an escaped symbol followed by " + ".
        val ctrlORcmd = "\u2318" + " + "
        // Holds the literal "Ctrl + ", so for example ctrlOrOpt + '1' becomes "Ctrl + 1" through
        // String-plus-Char concatenation.
        val ctrlOrOpt = "Ctrl" + " + "




        // Rebuilt on every onCreateView call; the order of the add calls below, not the order of
        // declaration, sets the order the adapter receives.
        val shortcuts= ArrayList<ShortCut>()



        /*************** General spread sheet shortcuts***************/
        /*************************************************************/
        val openFormatCellsShortcut = ShortCut("Open format cells dialog", ctrlOrOpt + '1', ctrlORcmd + '1')
        // Each ShortCut takes its description first, then two key strings by position; swapping
        // the last two arguments would swap what the two columns show.
        val boldShortcut = ShortCut("Bold", ctrlOrOpt + 'b', ctrlORcmd + 'b')
        val italicShortcut = ShortCut("Italics", ctrlOrOpt + 'i', ctrlORcmd + 'i')
        val underlineShortcut = ShortCut(
            "Underline",
            ctrlOrOpt + 'u', ctrlORcmd + 'u'
        )
        // Both key strings are identical here: "Ctrl + ", then the shift prefix, then "!".
        val numberFormatShortcut = ShortCut(
            "Number format",
            ctrlOrOpt + shift + "!", ctrlOrOpt + shift + "!"
        )
        val percentageFormatShortcut = ShortCut(
            "Percent format",
            ctrlOrOpt + shift + "%",
            ctrlOrOpt + shift + "%"
        )
        val dateFormatShortcut = ShortCut(
            "Date format",
            ctrlOrOpt + shift +"#",
            ctrlOrOpt + shift +"#"
        )
        // Some second arguments are plain key sequences with no shared prefix, while the third
        // argument for the same action uses the ctrlORcmd and shift prefixes.
        val increaseFontSizeShortcut = ShortCut(
            "Increase font size",
            "Alt H FG",
            ctrlORcmd + shift +">"
        )
        val decreaseFontSizeShortcut = ShortCut(
            "Decrease font size",
            "Alt H FK",
            ctrlORcmd + shift + "<"
        )
        val insertCommentShortcut = ShortCut(
            "Insert/edit comment",
            shift +"F2",
            shift +"F2"
        )
        // From here on several entries pass an empty third argument; they are still added to the
        // list like every other entry.
        val increaseDecimal = ShortCut(
            "Increase decimal",
            "Alt H 0",
            ""
        )
        val decreaseDecimal = ShortCut(
            "Decrease decimal",
            "Alt H 9",
            ""
        )
        val increaseIndent = ShortCut(
            "Increase indent",
            "Alt H 6",
            ctrlOrOpt + 'm'
        )
        val decreaseIndent = ShortCut(
            "Decrease indent",
            "Alt H 5",
            ctrlORcmd + shift + "m"
        )
        val clearCellData = ShortCut(
            "Clear cell data",
            "delete",
            "delete"
        )
        val clearCellFormats = ShortCut(
            "Clear cell formats",
            "Alt H E F",
            ""
        )
        val clearCellComments = ShortCut(
            "Clear cell comments",
            "Alt H E M",
            ""
        )
        val clearAllShortcut = ShortCut(
            "Clear all",
            "Alt H E A",
            ""
        )
        val drawOutlineBorder = ShortCut(
            "Outline border",
            ctrlOrOpt + shift + "&",
            ctrlOrOpt + shift + "&"
        )
        val removeBorder = ShortCut(
            "Remove border",
            ctrlOrOpt + shift + "-",
            ctrlOrOpt + shift + "-"
        )
        // The prefixes and literal text simply join, giving "Ctrl + Alt + V T" for the second
        // argument; the third joins both prefixes before "V T".
        val pasteSpecialFormatShortcut = ShortCut(
            "Paste special formats",
            ctrlOrOpt + "Alt + V T",
            ctrlOrOpt + ctrlORcmd + "V T"
        )
        val pasteSpecialValues = ShortCut(
            "Paste special values",
            ctrlOrOpt + "Alt + V V",
            ctrlOrOpt + ctrlORcmd + "V V"
        )
        val pasteSpecialFormulas = ShortCut(
            "Paste special formulas",
            ctrlOrOpt + "Alt + V F",
            ctrlOrOpt + ctrlORcmd + "V F"
        )
        val pasteSpecialComments = ShortCut(
            "Paste special comments",
            ctrlOrOpt + "Alt + V C",
            ctrlOrOpt + ctrlORcmd + "V C"
        )
        val showRibbonAccelerator = ShortCut(
            "Show ribbon accelerator keys",
            "Alt",
            ""
        )
        val showHideRibbon = ShortCut(
            "Show/hide ribbon",
            ctrlOrOpt + "F1",
            ctrlORcmd + "optR"
        )
        val goToEndOfRange = ShortCut(
            "Go to end of a range",
            ctrlOrOpt + "Arrow",
            ctrlORcmd + "Arrow"
        )
        // The third argument joins the literal "fn+" with one escaped character.
        val moveOneScreenUp = ShortCut(
            "Move one screen up",
            "PgUp",
            "fn+" + "\u2191"
        )
        val moveOneScreenDown = ShortCut(
            "Move one screen down",
            "PgDn",
            "fn+" + "\u2193"
        )
        val moveOneScreenLeft = ShortCut(
            "Move one screen left",
            "AltPgUp",
            "fn+opt + " + "\u2191"
        )
        val moveOneScreenRight = ShortCut(
            "Move one screen right",
            "Alt + PgDn",
            "fn+opt + " + "\u2193"
        )
        // The string template inserts ctrlOrOpt, so the third argument becomes "fn+Ctrl + "
        // followed by one escaped character.
        val gotoCellA1 = ShortCut(
            "Goto cell A1",
            ctrlOrOpt + "Home",
            "fn+$ctrlOrOpt" + "\u2190"
        )
        val gotoBeginningOfRow = ShortCut(
            "Goto beginning of row",
            "Home",
            "fn+" + "\u2190"
        )
        val gotoLastCell = ShortCut(
            "Goto last cell in worksheet",
            ctrlOrOpt + "End",
            "fn+$ctrlOrOpt" + "\u2192"
        )
        val selectCellRange = ShortCut(
            "Select a cell range",
            "\u2191" + " + Arrows",
            "\u2191" + " + Arrows"
        )
        val highlightContiguousRange = ShortCut(
            "Highlight a contiguous range",
            ctrlOrOpt + shift + "Arrows",
            ctrlORcmd + shift + "Arrows"
        )
        val extendSelectionUpScreen = ShortCut(
            "Extend selection up a screen",
            "PgUp",
            "fn+$shift" + "\u2191"
        )
        val extendSelectionDownScreen = ShortCut(
            "Extend selection down a screen",
            "PgDown",
            "fn+$shift" + "\u2193"
        )
        // Two templates in a row insert the shift prefix and then the ctrlORcmd prefix after "fn +
        // ".
        val extendSelectionLeftScreen = ShortCut(
            "Extend selection left a screen",
            "Alt + " + shift + "PgUp",
            "fn + $shift$ctrlORcmd" + "\u2191"
        )
        val extendSelectionRightScreen = ShortCut(
            "Extend selection right a screen",
            "Alt + " + shift + "PgDn",
            "fn + $shift" + "\u2193"
        )
        val selectAll = ShortCut(
            "Select all",
            ctrlOrOpt + "a",
            ctrlORcmd + "a"
        )
        val fillDataFromCellAbove = ShortCut(
            "Fill data from cell above",
            ctrlOrOpt + "d",
            ctrlOrOpt + "d"
        )
        val fillDataFromCellLeft = ShortCut(
            "Fill data from cell left",
            ctrlOrOpt + "r",
            ctrlOrOpt + "r"
        )
        val findAndReplace = ShortCut(
            "Find and replace",
            ctrlOrOpt + "f",
            ctrlOrOpt + "f"
        )
        val showAllConstants = ShortCut(
            "Show all constants",
            "F5 Alt + s o",
            ""
        )
        val showCommentHighlightCell = ShortCut(
            "Highlight cell and comments",
            "F5 Alt s c",
            ""
        )
        val editActiveCell = ShortCut(
            "Edit the active cell",
            "F2",
            "F2"
        )
        val insertLineBreakWithinCell = ShortCut(
            "Insert line break within cell",
            "Alt + Enter",
            "Opt + Enter"
        )
        // No spaces are placed around "or", so the escaped characters sit directly against it in
        // the joined string.
        val highlightWithinCell = ShortCut(
            "Highlight within a cell",
            shift + "\u2190" + "or" + "\u2192",
            shift + "\u2190" + "or" + "\u2192"
        )
        val highlightContiguousItem = ShortCut(
            "Highlight contigious item",
            ctrlOrOpt + shift + "\u2190" + "or" + "\u2192",
            ctrlOrOpt + shift + "\u2190" + "or" + "\u2192"
        )
        val jumpToBeginningOfCell = ShortCut(
            "Jump to beginning of cell",
            "home",
            ""
        )
        val jumpToEndOfCell = ShortCut(
            "Jump to end of cell",
            "end",
            ""
        )
        val acceptAutocompleteSuggestion = ShortCut(
            "Accept autocomplete suggestion",
            "tab",
            "tab"
        )
        val referenceCellOtherWorksheet = ShortCut(
            "Reference a cell from another worksheet",
            ctrlOrOpt + "PgUp Arrows",
            ctrlOrOpt + "fn + " + "\u2191" + "Arrows"
        )
        val startFormula = ShortCut(
            "Start a formula",
            "=",
            "="
        )
        val insertAutosumFormula = ShortCut(
            "Insert autosum formula",
            "Alt + =",
            ctrlORcmd + shift + "t"
        )
        val recalculateAllWorksheet = ShortCut(
            "Recalculate all worksheets",
            "F9",
            "F9"
        )
        // "$1" and "$)" are not string templates because a dollar sign must be followed by a
        // letter or a brace, so both dollar signs stay in the text as written.
        val anchorCells = ShortCut("Anchor cells (A$1$), toggle anchors", "F4", "F4")
        val openInsertFormulaDialog = ShortCut(
            "Open insert formula dialog",
            shift + "F3",
            shift + "F3"
        )
        val enterArrayFormula = ShortCut(
            "Enter array formula",
            shift + ctrlOrOpt + "Enter",
            shift + ctrlOrOpt + "Enter"
        )
        val inspectCellValue = ShortCut(
            "Inspect cell values",
            "F9",
            "F9"
        )
        // A Char appended to a String, giving "Ctrl + ~".
        val switchFormulaView = ShortCut(
            "Switch to formula view",
            ctrlOrOpt + '~',
            ctrlOrOpt + '~'
        )
        val selectDirectPrecedents = ShortCut(
            "Select direct precedents",
            ctrlOrOpt + '[',
            ctrlOrOpt + '['
        )
        val selectDirectDependents = ShortCut(
            "Select direct dependents",
            ctrlOrOpt + ']',
            ctrlOrOpt + ']'
        )
        // One-line entries keep the same argument order of description first, then the two key
        // strings.
        val traceImmediatePrecedents = ShortCut("Trace immediate precedents", "Alt M P", "")
        val traceImmediateDependents = ShortCut("Trace immediate dependents", "Alt M D", "")
        val removeTracingArrows = ShortCut("Remove tracing arrows", "Alt M A A", "")
        val gotoLastCellF5 = ShortCut("Goto last cell", "F5 + Enter", "F5 + Enter")
        val selectColumn = ShortCut("Select column", ctrlOrOpt + "Space", ctrlOrOpt + "Space")
        val selectRow = ShortCut("Select row", shift + "Space", shift + "Space")
        val deleteRowColumn = ShortCut("Delete row/column", ctrlOrOpt + '-', ctrlOrOpt + '-')
        val addRowColumn = ShortCut("Add row/column", ctrlOrOpt + shift + "+", ctrlOrOpt + shift + "+")
        val setColumnWidth = ShortCut("Set column width", "Alt H O W", "")
        val autoFitColumnWidth = ShortCut("Autofit column width", "Alt H O I", "")
        val fitToSpecificRowHeight = ShortCut("Fit to specific row height", "Alt H O H", "")
        val groupRowColumn = ShortCut("Group row/column", "Alt + " + shift + "\u2192", "Opt + " + shift + "\u2192")
        val ungroupRowColumn = ShortCut("Ungroup row/column", "Alt + " + shift + "\u2190", "Opt + " + shift + "\u2190")
        val nextWorksheet = ShortCut("Jump to next worksheet", ctrlOrOpt + "PgDn", "Opt + " + "\u2192")
        val previousWorksheet = ShortCut("Jump to previous worksheet", ctrlOrOpt + "PgUp", "Opt + " + "\u2190")
        val changeWorksheetName = ShortCut("Change worksheet name", "Alt H O R", "")
        val rearrangeWorksheetTabOrder = ShortCut("Rearrange tab order", "Alt H O M", "")
        val freezePane = ShortCut("Freeze pane", "Alt W F F", "")
        val splitScreen = ShortCut("Split screen", "Alt W S", "")

        /******************************-Adding shortcuts to the adapter-********************************/
        /**********************************************************************************************/
        shortcuts += openFormatCellsShortcut

        // All 83 ShortCut values declared above are added exactly once, so a new entry must be
        // both declared and added to appear; adding one twice would show it twice.
        shortcuts.add(boldShortcut)
        shortcuts.add(italicShortcut)
        shortcuts.add(underlineShortcut)
        shortcuts.add(numberFormatShortcut)

        shortcuts.add(percentageFormatShortcut)
        shortcuts.add(dateFormatShortcut)
        shortcuts.add(increaseFontSizeShortcut)
        shortcuts.add(decreaseFontSizeShortcut)

        shortcuts.add(insertCommentShortcut)
        shortcuts.add(increaseDecimal)
        shortcuts.add(decreaseDecimal)
        shortcuts.add(increaseIndent)

        shortcuts.add(decreaseIndent)
        shortcuts.add(clearCellData)
        shortcuts.add(clearCellFormats)
        shortcuts.add(clearCellComments)

        shortcuts.add(clearAllShortcut)
        shortcuts.add(drawOutlineBorder)
        shortcuts.add(removeBorder)
        shortcuts.add(pasteSpecialFormatShortcut)

        shortcuts.add(pasteSpecialValues)
        shortcuts.add(pasteSpecialFormulas)
        shortcuts.add(pasteSpecialComments)
        shortcuts.add(showRibbonAccelerator)

        shortcuts.add(showHideRibbon)
        shortcuts.add(goToEndOfRange)
        shortcuts.add(moveOneScreenUp)
        shortcuts.add(moveOneScreenDown)

        shortcuts.add(moveOneScreenLeft)
        shortcuts.add(moveOneScreenRight)
        shortcuts.add(gotoCellA1)
        shortcuts.add(gotoBeginningOfRow)

        shortcuts.add(gotoLastCell)
        shortcuts.add(selectCellRange)
        shortcuts.add(highlightContiguousRange)
        shortcuts.add(extendSelectionUpScreen)

        shortcuts.add(extendSelectionDownScreen)
        shortcuts.add(extendSelectionLeftScreen)
        shortcuts.add(extendSelectionRightScreen)
        shortcuts.add(selectAll)

        shortcuts.add(fillDataFromCellAbove)
        shortcuts.add(fillDataFromCellLeft)
        shortcuts.add(findAndReplace)
        shortcuts.add(showAllConstants)

        shortcuts.add(showCommentHighlightCell)
        shortcuts.add(editActiveCell)
        shortcuts.add(insertLineBreakWithinCell)
        shortcuts.add(highlightWithinCell)

        shortcuts.add(highlightContiguousItem)
        shortcuts.add(jumpToBeginningOfCell)
        shortcuts.add(jumpToEndOfCell)
        shortcuts.add(acceptAutocompleteSuggestion)

        shortcuts.add(referenceCellOtherWorksheet)
        shortcuts.add(startFormula)
        shortcuts.add(insertAutosumFormula)
        shortcuts.add(recalculateAllWorksheet)

        shortcuts.add(anchorCells)
        shortcuts.add(openInsertFormulaDialog)
        shortcuts.add(enterArrayFormula)
        shortcuts.add(inspectCellValue)

        shortcuts.add(switchFormulaView)
        shortcuts.add(selectDirectPrecedents)
        shortcuts.add(selectDirectDependents)
        // Dependents is added before precedents here, so the list order differs from the
        // declaration order at this point.
        shortcuts.add(traceImmediateDependents)

        shortcuts.add(traceImmediatePrecedents)
        shortcuts.add(removeTracingArrows)
        shortcuts.add(gotoLastCellF5)
        shortcuts.add(selectColumn)

        shortcuts.add(selectRow)
        shortcuts.add(deleteRowColumn)
        shortcuts.add(addRowColumn)
        shortcuts.add(setColumnWidth)

        shortcuts.add(autoFitColumnWidth)
        shortcuts.add(fitToSpecificRowHeight)
        shortcuts.add(groupRowColumn)
        shortcuts.add(ungroupRowColumn)

        shortcuts.add(nextWorksheet)
        shortcuts.add(previousWorksheet)
        shortcuts.add(changeWorksheetName)
        shortcuts.add(rearrangeWorksheetTabOrder)

        shortcuts.add(freezePane)
        // This is the final entry, so it sits at the end of the list the adapter receives.
        shortcuts.add(splitScreen)


        // The adapter receives the finished list; the search callbacks call filter on this same
        // instance.
        adapter = ShortcutAdapter(shortcuts)
        // Asks the host to call onCreateOptionsMenu; this runs after adapter is set, so the
        // listener never captures an uninitialized field.
        setHasOptionsMenu(true)

        // The divider takes its direction from the layout manager, which is vertical here.
        val itemDecoration = DividerItemDecoration(rootView.recyclerView.context, layoutManager.orientation)
        rootView.recyclerView.addItemDecoration(itemDecoration)

        // The adapter is attached last, after the layout manager and the divider are already in
        // place.
        rootView.recyclerView.adapter = adapter
        return rootView
    }

    // Inflates the search menu and restyles the SearchView's inner text field, then sends each
    // query to adapter.filter.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // The cast is to a non-null type, so the menu resource must define action_search with a
        // SearchView action view; a null item or action view fails here when the menu is created.
        val searchView = searchItem?.actionView as androidx.appcompat.widget.SearchView
        // search_src_text is the id of the SearchView's own EditText, looked up so its text and
        // hint colors can be changed directly.
        val searchEditText = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchEditText.setHintTextColor(Color.LTGRAY)
        searchEditText.setTextColor(Color.WHITE)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Fires on every keystroke, including when the text is cleared; the query is passed on
            // as is, so it may be null or empty.
            override fun onQueryTextChange(query: String?): Boolean {
                adapter.filter(query)
                // Returning false lets the SearchView go on with its own handling, such as showing
                // suggestions, after the filter is applied.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Applies the same filter as onQueryTextChange, so submitting gives the same
                // result as typing.
                adapter.filter(query)
                // Returning true marks the submit as handled, so the SearchView does not run its
                // default submit action.
                return true
            }
        })
        // Called after the menu is filled and wired, with the same menu and inflater.
        super.onCreateOptionsMenu(menu, inflater)
    }

    companion object
}
