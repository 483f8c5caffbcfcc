package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import model.WeatherModel

/**
 * Bottom sheet of the saved locations, the [selected] one checked: picking one hands it to
 * [onLocationSelected], the manage row calls [onManageClick]; either closes the sheet.
 */
class LocationPickerDialog(
    private val locations: ArrayList<WeatherModel> = arrayListOf(),
    private val selected: String = "",
    private val onManageClick: () -> Unit = {},
    private val onLocationSelected: (WeatherModel) -> Unit = {}
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Rebuilt by the framework without the caller's callbacks: the caller asks again if needed.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.weather_location_picker, container, false)
        val group = view.findViewById<RadioGroup>(R.id.locationGroup)
        locations.forEachIndexed { index, location ->
            val button = RadioButton(requireContext())
            button.id = View.generateViewId()
            button.text = location.locationName
            group.addView(button)
            if (location.locationName == selected) group.check(button.id)
            button.setOnClickListener {
                dismiss()
                onLocationSelected(locations[index])
            }
        }
        view.findViewById<View>(R.id.manageLocations).setOnClickListener {
            dismiss()
            onManageClick()
        }
        return view
    }
}
