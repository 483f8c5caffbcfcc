/*
 * Shows a seven-day strip that starts today. Before each bind the adapter sets the shared
 * currentDay cursor to today plus the bound position. The holder reads that cursor to fill in the
 * short weekday name and the day of month, to highlight the item when its day code equals
 * todayCode, and to show a dot when weekEvents contains that code. The cursor must be set before
 * holder.bind runs. setWeekEvents swaps the list and rebinds every item.
 */
package app.ui.adapters

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import helpers.DateFormatter
import org.joda.time.DateTime

/**
 * Holds one mutable day cursor shared by every bind, set from the bound position before each
 * holder binds.
 */
class WeekDayAdapter(ctx: Context, curDay: DateTime, private val todayCode: String, private var weekEvents: ArrayList<String>?,private var eventsVisible: Boolean) : RecyclerView.Adapter<WeekDayAdapter.DayViewHolder>() {

    /**
     * The constructor value only lasts until the first bind, because onBindViewHolder overwrites
     * it every time.
     */
    private var currentDay = curDay
    private val inflater: LayoutInflater = LayoutInflater.from(ctx)
    private val context = ctx
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        return DayViewHolder(inflater.inflate(R.layout.week_day_item_layout, parent, false))
    }

    /**
     * The count is fixed at seven; weekEvents never changes it.
     */
    override fun getItemCount() = 7

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // Each position shows today plus that many days, whatever order binds arrive in
        if (position == 0) {
            currentDay = DateTime(System.currentTimeMillis())
        }
        // This replaces the assignment above. For example, binding position 3 on a Monday gives
        // Thursday.
        currentDay = DateTime(System.currentTimeMillis()).plusDays(position)
        holder.bind(position)
        // The listener is set again on every bind, replacing any listener left on a recycled view.
        holder.weekLabel.setOnClickListener {
            onDayClicked(it)
        }
    }

    fun setWeekEvents(currentWeekEventsList: ArrayList<String>) {
        this.weekEvents = currentWeekEventsList
        // Rebinding all seven items lets each dot reflect the new list.
        this.notifyDataSetChanged()
    }

    private fun onDayClicked(view: View?) {

    }

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val dayText = itemView.findViewById(R.id.tv_day_item) as TextView
        private val dateText = itemView.findViewById(R.id.tv_date_item) as TextView
        private val dotView = itemView.findViewById(R.id.v_dot_item) as View
        val weekLabel = itemView.findViewById(R.id.week_day_label_item) as LinearLayout

        fun bind(position: Int) {
            // This code is compared with todayCode and with the weekEvents entries, so all three
            // must share one format.
            val dayCode = DateFormatter.getDayCodeFromDateTime(currentDay)
            val textArray = context.resources.getStringArray(R.array.week_days_short)
            // Joda dayOfWeek runs from 1 (Monday) to 7 (Sunday), so Sunday maps to index 6. The
            // array order must start with Monday.
            val dayName = (textArray.toList() as ArrayList<String>)[currentDay.dayOfWeek - 1]
            dayText.text = dayName
            dateText.text = currentDay.dayOfMonth.toString()
            // Both branches set the background, colours and typeface, so a recycled holder never
            // keeps the previous day's styling.
            var isSelected = (todayCode == dayCode)
            if (isSelected) {
                Log.d("todayCode", todayCode)
                Log.d("dayCode", dayCode)
                weekLabel.background = ResourcesCompat.getDrawable(context.resources, R.drawable.rounded_square_blue_week_day, null)
                context?.let { ContextCompat.getColor(it, R.color.white) }?.let { it1 -> dateText.setTextColor(it1) }
                context?.let { ContextCompat.getColor(it, R.color.white) }?.let { it1 -> dayText.setTextColor(it1) }
                dayText.setTypeface(null, Typeface.BOLD)
                dateText.setTypeface(null, Typeface.BOLD)
            } else {
                weekLabel.background = ResourcesCompat.getDrawable(context.resources, R.drawable.week_day_item_bg_white, null)
                context?.let { ContextCompat.getColor(it, R.color.black) }?.let { it1 -> dateText.setTextColor(it1) }
                context?.let { ContextCompat.getColor(it, R.color.black) }?.let { it1 -> dayText.setTextColor(it1) }
                dayText.setTypeface(null, Typeface.NORMAL)
                dateText.setTypeface(null, Typeface.NORMAL)


            }
            // A null weekEvents does not compare as true, so the dot stays hidden.
            if (weekEvents?.contains(dayCode) == true) {
                dotView.visibility = View.VISIBLE
            } else {
                dotView.visibility = View.GONE
            }
            // The next onBindViewHolder resets the cursor from the position anyway.
            currentDay = currentDay.plusDays(1)
        }
    }

}
