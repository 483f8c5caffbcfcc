/*
 * Shows one month's calendar page with a weather summary, a horizontal list of today's forecast
 * items and an add-note card, all hosted by MainActivity, which it casts to directly.
 * onViewCreated binds the views, reads the "day_code" argument and builds a CalendarPresenter.
 * onResume pushes that date into the presenter and refreshes it on a background executor. The
 * presenter calls back through onMonthChanged, which drops repeated updates using a content hash
 * and then redraws both month grids on the UI thread. Weather comes from the repository cache when
 * present, otherwise from an asynchronous request whose callback fills the same views.
 */
package app.calendar.fragments

import app.adapter2.ImageItemAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.WeatherCallback
import com.google.android.material.appbar.AppBarLayout
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views.MonthViewWrapper
import com.squareup.picasso.Picasso
import com.tools.calendar.views.MyTextView
import helpers.BackgroundExecutor
import app.interfaces.CalendarListener
import contract.CalendarView
import helpers.AppConfig
import core.CalendarPresenter
import helpers.DateFormatter
import app.calendar.getSettings
import app.weather2.LocationStore
import app.weather2.WeatherUtils
import models.CalendarDay
import org.joda.time.DateTime
import org.joda.time.base.AbstractDateTime
import app.weather.WeatherRepository
import utils.getFirstDayOfWeek
import app.weather.NewsItem
import app.weather.WeatherResponse
import model.WeatherModel

class MonthFragment : Fragment(), CalendarView {


    /**
     * Created in onViewCreated, so onResume's non-null assertion depends on that running first.
     */
    private var presenter: CalendarPresenter? = null
    private var listener: CalendarListener? = null

    lateinit var res: Resources
    private var packageName: String = ""

    private var firstDayOfWeek = 0
    private var cachedShowOption = false
    private var cachedLastConfig = false
    /**
     * Starts at 0, which lets the first unforced month update through; holds month.hashCode() plus
     * days.hashCode() of the last drawn update, or -1 after a config change.
     */
    private var lastUpdateHash: Long = 0
    /**
     * Date code taken from the fragment arguments; it is converted to a DateTime each time it is
     * needed.
     */
    private var dayCode: String = ""

    lateinit var coordinator: CoordinatorLayout
    lateinit var mConfig: AppConfig

    private var topValue: MyTextView? = null
    private var leftArrow: AppCompatImageView? = null
    private var rightArrow: AppCompatImageView? = null
    private var monthView: MonthViewWrapper? = null
    private var dayMonthView: MonthViewWrapper? = null
    private var appBar: AppBarLayout? = null
    private var citySetLayout: LinearLayout? = null
    private var noCityLayout: LinearLayout? = null
    private var nativeAdLayout: LinearLayout? = null
    private var addNoteCard: CardView? = null
    private var dashDateText: TextView? = null
    private var setDateText: TextView? = null
    private var cityText: TextView? = null
    private var tempText: TextView? = null
    private var conditionText: TextView? = null
    private var weatherIcon: AppCompatImageView? = null
    private var dayList: RecyclerView? = null
    private var dayAdapter: ImageItemAdapter? = null
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_month, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        res = getResources()
        packageName = requireActivity().packageName
        coordinator = view.findViewById(R.id.month_calendar_holder)
        topValue = view.findViewById(R.id.top_value)
        leftArrow = view.findViewById(R.id.top_left_arrow)
        rightArrow = view.findViewById(R.id.top_right_arrow)
        monthView = view.findViewById(R.id.month_view_wrapper)
        dayMonthView = view.findViewById(R.id.month_day_view_wrapper)
        appBar = view.findViewById(R.id.appbar)
        citySetLayout = view.findViewById(R.id.ll_city_set)
        noCityLayout = view.findViewById(R.id.ll_no_city_set)
        nativeAdLayout = view.findViewById(R.id.dash_native_ad)
        citySetLayout?.setOnClickListener {
            openCitySettings()
        }
        noCityLayout?.setOnClickListener {
            openCitySettings()
        }
        addNoteCard = view.findViewById(R.id.cv_add_note)
        dashDateText = view.findViewById(R.id.tv_dash_date)
        setDateText = view.findViewById(R.id.tv_set_date)
        cityText = view.findViewById(R.id.tv_city)
        tempText = view.findViewById(R.id.tv_temp)
        conditionText = view.findViewById(R.id.tv_condition)
        weatherIcon = view.findViewById(R.id.iv_dash_weather_icon)
        dayList = view.findViewById(R.id.recycleView)
        // The non-null assertion throws if the fragment was created without a "day_code" argument.
        dayCode = requireArguments().getString("day_code")!!
        // mConfig must be assigned before cacheConfig, which reads it on the next line.
        mConfig = requireContext().getSettings()
        cacheConfig()
        loadFirstDayOfWeek()
        presenter = CalendarPresenter(this, requireContext())
        appBar?.setExpanded((activity as MainActivity).isSyncing())
        Log.d("dayCode", dayCode)
        addNoteCard?.setOnClickListener {
            (activity as MainActivity).openNotesWithPermission("Dash_Page", "addnote")
        }
        // The date labels and city or no-city layout are filled here before the ad view is
        // attached.
        refreshWeather()
        nativeAdLayout?.apply { addView((activity as MainActivity).getPageView("Dash_Page")) }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Picks one of two layouts depending on whether a stored location exists, and fills the date
     * labels in either case.
     */
    fun refreshWeather() {
        val today = (activity as MainActivity).getMenuDate()
        val store = LocationStore(context)

        if (store.location() != null) {
            noCityLayout?.visibility = View.GONE
            citySetLayout?.visibility = View.VISIBLE

            // USE CACHED WEATHER FIRST (FAST UI)
            val cachedWeather = WeatherRepository.getInstance().cachedWeather
            // A cached response is bound at once; otherwise the request's callback binds whatever
            // model arrives, which may be null.
            if (cachedWeather != null) {
                bindWeather(cachedWeather)
            } else {
                (context as MainActivity).requestWeather(
                    true,
                    context!!,
                    store.location().toString(),
                    object :WeatherCallback{
                        override fun onWeatherLoaded(model: WeatherModel?) {
                            bindWeather(model?.weather)
                        }
                    }
                )

            }

        } else {
            noCityLayout?.visibility = View.VISIBLE
            citySetLayout?.visibility = View.GONE
        }
        // Set after the weather branch, so the date shows whether or not a city is stored.
        dashDateText?.text = today
        setDateText?.text = today
    }

    /**
     * Every field is read through safe calls, so null parts of the response leave the matching
     * text empty.
     */
    private fun bindWeather(weather: WeatherResponse?) {

        cityText?.text = weather?.city?.name
        tempText?.text =
            WeatherUtils.formatTemperature(context!!, weather?.current?.temperature)
        conditionText?.text = weather?.current?.icon?.text

        var iconUrl = weather?.current?.icon?.url.toString()

        // Handle both absolute & relative URLs
        if (WeatherUtils.isHttpUrl(iconUrl)) {
            Picasso.get()
                .load(iconUrl)
                .into(weatherIcon)
        } else {
            iconUrl = "https:$iconUrl"
            Picasso.get()
                .load(iconUrl)
                .into(weatherIcon)

        }

        // --- FORECAST DATA ---
        val forecastDays = weather?.forecast?.days

        // Pick current day (index 0)
        val todayItems: ArrayList<NewsItem>? =
            forecastDays?.get(0)?.items

        // Only the first forecast day's items reach the list; a null forecast passes null, which
        // setupDayList ignores.
        setupDayList(todayItems)

    }

    /**
     * Snapshots the config flags so onResume can tell whether lastConfig changed while the
     * fragment was paused.
     */
    private fun cacheConfig() {
        cachedShowOption = mConfig.showOption
        cachedLastConfig = mConfig.lastConfig
    }

    override fun onPause() {
        super.onPause()
        cacheConfig()
    }

    override fun onResume() {
        super.onResume()
        // When the flag changed, the stored hash becomes -1. A forced onMonthChanged call then
        // cannot be skipped for matching the old hash, even if the month content is the same.
        if (mConfig.lastConfig != cachedLastConfig) {
            lastUpdateHash = -1
        }
        val presenter = this.presenter!!
        presenter.setDate(DateFormatter.getDateTimeFromCode(dayCode))

        // refresh runs off the main thread, so onMonthChanged may arrive on a worker thread; it
        // posts its drawing to the UI thread for that reason.
        BackgroundExecutor.execute { presenter.refresh(false) }

        cacheConfig()
        syncPresenterDate()
        updateTitleCollapse()
    }

    /**
     * Hides the activity title when the page's month is exactly one month before or after the
     * current month in the same year. For example, with now in March, a page for April or February
     * hides it, while March shows it. December and January of different years do not count as
     * adjacent because the years differ.
     */
    private fun updateTitleCollapse() {
        val nowTime: AbstractDateTime = DateTime()
        val targetDate: AbstractDateTime = DateFormatter.getDateTimeFromCode(dayCode)

        // We only care about Month & Year
        Log.d("nowMonth - targetMonth", "${nowTime.monthOfYear} - ${targetDate.monthOfYear}")
        val isAdjacentMonth =
            // Same year & adjacent month
            (nowTime.year == targetDate.year &&
                    nowTime.monthOfYear == targetDate.monthOfYear - 1) || // next month
                    (nowTime.year == targetDate.year &&
                            nowTime.monthOfYear == targetDate.monthOfYear + 1)
        (activity as MainActivity).setTitleVisible(!isAdjacentMonth)
    }

    private fun openCitySettings() {
        (activity as MainActivity).openWeatherReportOrCity(true, "Dash_Page", "Default")
    }


    private fun loadFirstDayOfWeek() {
       firstDayOfWeek = requireContext().getFirstDayOfWeek()
    }

    fun setListener(listener: CalendarListener?) {
        this.listener = listener
    }

    fun syncPresenterDate() {
        presenter?.updateDate(DateFormatter.getDateTimeFromCode(dayCode))
    }

    override fun onMonthChanged(
        context: Context,
        month: String,
        days: ArrayList<CalendarDay>,
        currentYear: String,
        force: Boolean,
        currTargetDate: DateTime
    ) {
        // Combined in a Long, so adding the two Int hashes cannot overflow. Any change to the
        // month label or the day list almost always yields a different value.
        val newHash = month.hashCode().toLong() + days.hashCode()
        // Once a hash is stored, unforced updates are always skipped; forced updates pass unless
        // their hash equals the stored one.
        if ((lastUpdateHash != 0L && !force) || lastUpdateHash == newHash) return
        lastUpdateHash = newHash

        // activity is null when the fragment is detached, in which case the update is dropped
        // without drawing.
        activity?.runOnUiThread {
            Log.d("MonthFragment", "updateMonthlyCalendar A13 : >>> <<1111" + month)
            updateMonthViews(days)
        }
    }

    /**
     * Both wrappers get the same day list and the same click action, which opens the week view for
     * the clicked day's code; they differ only in the boolean passed.
     */
    private fun updateMonthViews(days: ArrayList<CalendarDay>) {
        monthView?.setDays(days, true, onDayClick = { day ->
            (activity as MainActivity).openWeekFragment(DateFormatter.getDateTimeFromCode(day.code))
        })
        dayMonthView?.setDays(days, false, onDayClick = { day ->
            (activity as MainActivity).openWeekFragment(DateFormatter.getDateTimeFromCode(day.code))
        })
    }


    /**
     * The layout manager is replaced on each call. An empty or null list leaves the previous
     * adapter and its items in place.
     */
    private fun setupDayList(todayItems: ArrayList<NewsItem>?) {

        dayList?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )

        if (!todayItems.isNullOrEmpty()) {
            updateDayList(todayItems)
        }
    }

    /**
     * Keeps only items whose date, in seconds, is at or after the current time. If none qualify,
     * for example late in the day, all of today's items are shown instead. A null item date
     * throws.
     */
    private fun updateDayList(todayItems: ArrayList<NewsItem>) {
        val afterNowItems = ArrayList<NewsItem>()

        for (i in 0 until todayItems.size) {
            if (todayItems[i].date!! >= WeatherUtils.currentTimeSeconds()) {
                afterNowItems.add(todayItems[i])
            }
        }
        if (afterNowItems.isNotEmpty()) {
            // The adapter is created once and reused through setItems afterwards. If context is
            // null at creation time it stays null, and the list gets no adapter.
            if (dayAdapter == null) {
                context?.let {
                    dayAdapter = ImageItemAdapter(it, afterNowItems)
                }
            } else {
                dayAdapter?.setItems(afterNowItems)
            }
        }else{
            if (dayAdapter == null) {
                context?.let {
                    dayAdapter = ImageItemAdapter(it, todayItems)
                }
            } else {
                dayAdapter?.setItems(todayItems)
            }
        }
        dayList?.adapter = dayAdapter
    }

    /**
     * appBar is null until onViewCreated runs, so a visibility hint that arrives earlier changes
     * nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && activity != null) {
            appBar?.setExpanded((activity as MainActivity).isSyncing())
        }
    }

}
