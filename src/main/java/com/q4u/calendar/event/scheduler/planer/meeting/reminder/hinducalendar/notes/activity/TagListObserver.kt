/*
 * Fills the tag list in the tag picker dialog from an observed list of TagModel. The first
 * non-empty list creates a TagListAdapter bound to the RecyclerView, and later lists go to that
 * same adapter. Tapping a tag only prepares the dialog's save button; the tag is applied to the
 * note activity when save is pressed.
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

class TagListObserver(
   private val selectedTagName: String,
   private val recyclerView: RecyclerView,
   private val activity: NoteDetailsActivity,
   private val dialog: AlertDialog
) : Observer<List<TagModel>>, TagListAdapter.OnTagClickListener {

   /**
    * Null until the first non-empty list arrives; after that it is reused and not rebuilt.
    */
   private var adapter: TagListAdapter? = null

   private fun applyTagSelection(
      activity: NoteDetailsActivity,
      tagModel: TagModel,
      dialog: AlertDialog,
      view: View
   ) {
      // Copies the tag's name and color into the activity's tag icon, label and line. The star is
      // recolored only when the note is starred.
      activity.isContentChanged = true
      activity.setHasTag(true)
      activity.tag.setColorFilter(tagModel.color!!.toInt())
      activity.textNoteTag.text = tagModel.name!!
      activity.setTagColor(tagModel.color!!.toInt())
      activity.viewLine.setBackgroundColor(activity.getTagColor())
      if (activity.isStarred) {
         activity.star.setColorFilter(activity.getTagColor())
      }
      dialog.dismiss()
   }

   override fun onItemClick(view: View, position: Int) {
      val selectedTag = adapter!!.getTag(position)
      // Each tap replaces the save listener, so save applies the tag that was tapped last.
      // Recoloring the button shows that a choice has been made.
      dialog.findViewById<AppCompatButton>(R.id.button_save)?.setTextColor(activity.getColorCompat(R.color.colorPrimaryDark))
      dialog.findViewById<AppCompatButton>(R.id.button_save)?.setOnClickListener {
         applyTagSelection(activity, selectedTag, dialog, it)
      }
   }

   fun setTags(list: List<TagModel>?) {
      // A null emission is ignored.
      list?.let {
         if (list.isEmpty()) {
            // When the list is empty, no adapter is made and the activity is asked to create tags
            // instead.
            activity.seedTagsIfNeeded()
         } else {
            if (adapter == null) {
               // The current tag name is passed so the adapter can mark it in the list.
               adapter = TagListAdapter(selectedTagName, list, this).also {
                  recyclerView.adapter = it
               }
            } else {

               adapter!!.setTags(list)
            }
         }
      }

   }

   override fun onChanged(tags: List<TagModel>?) {
      setTags(tags)
   }
}
