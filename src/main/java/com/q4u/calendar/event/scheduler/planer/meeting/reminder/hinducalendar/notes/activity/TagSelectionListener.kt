/*
 * Fills the tag dialog's RecyclerView whenever the observed tag list changes. The adapter is built
 * on the first non-empty list and updated after that. An empty list makes the activity load its
 * default tags instead. Tapping a tag arms the dialog's save button, and saving copies that tag's
 * name and color onto the TaskDetailsActivity and dismisses the dialog.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.TagListAdapter
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import v4.TagModel

class TagSelectionListener(
    private val selectedTagName: String?,
    private val recyclerView: RecyclerView,
    private val activity: TaskDetailsActivity,
    private val dialog: AlertDialog
) : Observer<List<TagModel>>,
    TagListAdapter.OnTagClickListener {
    /**
     * Null until the first non-empty list arrives. Item clicks can only come from this adapter, so
     * onItemClick reads it after it exists.
     */
    private var adapter: TagListAdapter? = null

    /**
     * Each tap replaces the save listener, so the last tapped tag is the one saved. Save has no
     * listener set here until a tag is tapped.
     */
    override fun onItemClick(view: View, position: Int) {
        val subItem = adapter!!.getTag(position)
        dialog.findViewById<AppCompatButton>(R.id.button_save)?.setTextColor(activity.getColorCompat(R.color.colorPrimaryDark))
        dialog.findViewById<AppCompatButton>(R.id.button_save)?.setOnClickListener { onSaveTagClicked(activity, subItem, dialog, it) }
    }

    private fun updateTags(addExisting: List<TagModel>?) {
        // A null list is ignored; only an empty one triggers the default tags.
        addExisting?.let {
            if (it.isNotEmpty()) {
                if (adapter == null) {
                    adapter = TagListAdapter(
                        selectedTagName,
                        it,
                        this
                    )
                    recyclerView.adapter = adapter
                } else {
                    adapter!!.setTags(it)
                }
            } else {
                activity.loadDefaultTags()
            }
        }
    }

    override fun onChanged(addExisting: List<TagModel>?) {
        updateTags(addExisting)
    }

    private fun onSaveTagClicked(activity: TaskDetailsActivity, subItem: TagModel, dialog: AlertDialog, view: View) {
        activity.isEdited = true
        activity.setHasTag(true)
        // The stored color string is parsed as a decimal integer color. A non-numeric value makes
        // parseInt throw before anything after it runs.
        activity.tag.setColorFilter(Integer.parseInt(subItem.color!!))
        activity.textNoteTag.text = subItem.name!!
        activity.setTagColor(Integer.parseInt(subItem.color!!))
        activity.viewLine.setBackgroundColor(activity.getTagColor())
        // The star is recolored only when the item is starred, so an unstarred star keeps its own
        // color.
        if (activity.isStarred()) {
            activity.star.setColorFilter(activity.getTagColor())
        }
        dialog.dismiss()
    }
}
