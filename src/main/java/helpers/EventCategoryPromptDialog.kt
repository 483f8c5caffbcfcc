package helpers

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.AdManager
import androidx.recyclerview.widget.GridLayoutManager
import app.calendar.getEventRepository
import app.databinding.EventCategoryPromptBinding
import app.ui.adapters.EventCategoryAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import fragments.EditEventTypeDialogFragment
import models.EventType

/**
 * "What is it?" before a new entry: a grid of the event types. A tap hands the type's category
 * number to [onSelect] and closes the sheet; the add button makes a new type first. [listener]
 * hears when the sheet goes away.
 */
class EventCategoryPromptDialog(
    private val listener: OnDismissListener,
    private val eventTypes: ArrayList<EventType>,
    private val onSelect: (Int) -> Unit,
) : BottomSheetDialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    interface DismissListener : OnDismissListener

    interface Callback : OnDismissListener {
        fun onCancel()

        override fun onDismiss() = onCancel()
    }

    private var binding: EventCategoryPromptBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EventCategoryPromptBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.rvEventType.layoutManager = GridLayoutManager(requireContext(), 3)
        showTypes()
        binding.buttonAddCustomType.setOnClickListener {
            EditEventTypeDialogFragment(requireActivity(), null, eventTypes.size) { saved ->
                eventTypes.add(saved)
                showTypes()
            }.show(parentFragmentManager, "EditEventTypeDialogFragment")
        }
        binding.llAdsBanner.addView(AdManager.getInstance().getBannerView(requireActivity(), "Reminder"))
        return binding.root
    }

    private fun showTypes() {
        val icons = resources.obtainTypedArray(R.array.event_category_icons)
        // The adapter shows an ad at position 2 in place of the entry there: a blank one keeps every type.
        val shown = ArrayList(eventTypes).apply { if (size >= 2) add(2, EventType(null, "", 0)) }
        binding?.rvEventType?.adapter = EventCategoryAdapter(requireActivity(), shown, icons) { type ->
            onSelect(type.typeId)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismiss()
    }
}
