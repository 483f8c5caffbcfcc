package app.filepicker

import android.content.res.Resources
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.actionmode.SelectableActionModeCallback
import base.AppActivity
import com.tools.calendar.views.MyRecyclerView
import commons.ColorUtils

/**
 * A list with selectable rows (EventListAdapter, FilePickerAdapter). Rows are selected by a key
 * (getItemIdentifier, e.g. the row's hash); while rows are selected an action mode shows the
 * subclass' menu (getActionMenuId). The subclasses name the same hooks differently, so each hook
 * has both names: the first calls the second, whose default does nothing.
 */
abstract class BaseFileAdapter(
    val baseActivity: AppActivity,
    val recyclerView: MyRecyclerView,
    val itemClick: (Any) -> Unit
) : RecyclerView.Adapter<BaseFileAdapter.ViewHolder>() {
    val resources: Resources = baseActivity.resources
    val layoutInflater: LayoutInflater = baseActivity.layoutInflater
    var textColor = ColorUtils.getTextColor(baseActivity)
    var todayColor = ColorUtils.getAccentColor(baseActivity)

    /** Keys of the selected rows. */
    val selectedSet = LinkedHashSet<Int>()
    val selectedCount get() = selectedSet.size
    val selectionHelper = SelectionCallback()
    private var actMode: ActionMode? = null
    private var longPressSelects = false

    open fun onActionItemClicked(id: Int) {}
    open fun onActionModeStarted() = onStart()
    open fun onActionModeStopped() = onStop()
    open fun onPrepareActionMode(menu: Menu) = onCreateOptionsMenu(menu)
    /** The action mode's menu; 0 for none. */
    open fun getActionMenuId() = 0
    open fun getPositionForId(code: Int) = indexOfHash(code)
    open fun countEvents() = getPathCount()
    open fun isEventAt(position: Int) = isSelectable(position)
    open fun getItemIdentifier(position: Int) = getItemKey(position)

    open fun onStart() {}
    open fun onStop() {}
    open fun onCreateOptionsMenu(menu: Menu) {}
    open fun indexOfHash(key: Int) = -1
    open fun getPathCount() = 0
    open fun getItemKey(position: Int): Int? = null
    open fun isSelectable(position: Int) = false
    open fun getHeaderCount() = 0
    open fun onItemRemoved(position: Int) {}

    /** Lets a long press start the selection. */
    fun setupDragListener(enable: Boolean) {
        longPressSelects = enable
    }

    fun createViewHolder(layoutId: Int, parent: ViewGroup) = ViewHolder(layoutInflater.inflate(layoutId, parent, false))

    fun inflateViewHolder(layoutId: Int, parent: ViewGroup) = createViewHolder(layoutId, parent)

    /** Marks a bound row as selected or not. */
    fun setupHolder(holder: ViewHolder) {
        holder.itemView.isActivated = holder.isSelectedItem
    }

    fun setupViewHolder(holder: ViewHolder) = setupHolder(holder)

    /** Selects or unselects the row at [position]; the action mode starts with the first selected row and ends with the last. */
    fun setItemSelected(select: Boolean, position: Int, updateTitle: Boolean) {
        if (!isEventAt(position)) return
        val key = getItemIdentifier(position) ?: return
        if (select) selectedSet.add(key) else selectedSet.remove(key)
        notifyItemChanged(position)
        if (selectedSet.isEmpty()) {
            finishActionMode()
        } else {
            startActionMode()
            if (updateTitle) updatePlaceholder()
        }
    }

    fun selectAllItems() {
        for (position in getHeaderCount() until itemCount) {
            if (isEventAt(position)) getItemIdentifier(position)?.let { selectedSet.add(it) }
        }
        notifyDataSetChanged()
        if (selectedSet.isNotEmpty()) startActionMode()
        updatePlaceholder()
    }

    fun clearSelection() {
        selectedSet.clear()
        notifyDataSetChanged()
        finishActionMode()
    }

    /** The action mode's title shows how many rows are selected. */
    fun updatePlaceholder() {
        actMode?.title = "$selectedCount / ${countEvents()}"
    }

    private fun startActionMode() {
        if (actMode == null && getActionMenuId() != 0) baseActivity.startActionMode(selectionHelper)
    }

    private fun finishActionMode() {
        actMode?.let {
            actMode = null
            it.finish()
        }
    }

    inner class SelectionCallback : SelectableActionModeCallback() {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            isSelected = true
            actMode = mode
            mode.menuInflater.inflate(getActionMenuId(), menu)
            onActionModeStarted()
            updatePlaceholder()
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            onPrepareActionMode(menu)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            onActionItemClicked(item.itemId)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            isSelected = false
            if (actMode != null) {
                actMode = null
                selectedSet.clear()
                notifyDataSetChanged()
            }
            onActionModeStopped()
        }

        /** Drops the selection (the rows changed). */
        fun reset() = clearSelection()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val isSelectedItem get() = getItemIdentifier(bindingAdapterPosition)?.let { it in selectedSet } ?: false
        val itemPosition get() = bindingAdapterPosition

        /** Binds [itemToLoad] through [callback]; a click opens it (or toggles it while selecting), a long press selects it. */
        fun bindItem(itemToLoad: Any, allowSingleClick: Boolean, allowLongClick: Boolean, callback: (View, Int) -> Unit): View {
            callback(itemView, bindingAdapterPosition)
            itemView.setOnClickListener {
                if (!allowSingleClick) return@setOnClickListener
                if (selectedSet.isEmpty()) itemClick(itemToLoad) else setItemSelected(!isSelectedItem, itemPosition, true)
            }
            itemView.setOnLongClickListener {
                if (allowLongClick && longPressSelects) setItemSelected(!isSelectedItem, itemPosition, true)
                allowLongClick
            }
            return itemView
        }

        fun bindView(itemToLoad: Any, allowSingleClick: Boolean, allowLongClick: Boolean, callback: (View, Int) -> Unit) =
            bindItem(itemToLoad, allowSingleClick, allowLongClick, callback)
    }
}
