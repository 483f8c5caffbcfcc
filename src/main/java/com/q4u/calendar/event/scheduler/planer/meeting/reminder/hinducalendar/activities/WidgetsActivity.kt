/*
 * Shows one swipeable page per home-screen widget provider and lets the user pin that widget from
 * its page. The pages list drives both the ViewPager2 adapter and the TabLayoutMediator, so pager
 * position i, tab i and pages[i] describe the same widget. Each bind tints the preview with the
 * saved widget background colour, and onResume rebinds every page so a colour chosen in
 * WidgetDateConfigureActivity shows on return. Adding a widget asks the launcher to pin it where
 * the platform supports that, and otherwise shows a toast.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.calendar.getSettings
import app.databinding.WidgetsActivityBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.helpers.MyWidgetDateProvider
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.helpers.MyWidgetListProvider
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.helpers.MyWidgetMonthlyProvider

/**
 * The widgets screen: a tab per home-screen widget (date, event list, month) with its preview in
 * the widget colours and a button that asks the launcher to add it; the date widget's page also
 * opens its colour settings.
 */
class WidgetsActivity : HinduCalendarBaseActivity() {
    private lateinit var binding: WidgetsActivityBinding

    /**
     * Ties a provider class to the string resource ids of its tab title and its page description.
     */
    private class WidgetPage(val provider: Class<*>, val name: Int, val description: Int)

    /**
     * Order here is tab order, and each entry adds both a tab and a page.
     */
    private val pages = listOf(
        WidgetPage(MyWidgetDateProvider::class.java, R.string.widget_date_name, R.string.widget_date_description),
        WidgetPage(MyWidgetListProvider::class.java, R.string.widget_list_name, R.string.widget_list_description),
        WidgetPage(MyWidgetMonthlyProvider::class.java, R.string.widget_monthly_name, R.string.widget_monthly_description),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WidgetsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarWidgets)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarWidgets.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_home_back)
        binding.toolbarWidgets.setNavigationOnClickListener { finish() }
        /**
         * The adapter has to be set before the mediator's attach(), which fails on a ViewPager2
         * that has none.
         */
        binding.viewPager.adapter = PagesAdapter()
        TabLayoutMediator(binding.infoTabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(pages[position].name)
        }.attach()
        binding.bannerAds.addView(createPageView("Widgets_Page"))
    }

    /**
     * notifyDataSetChanged rebinds every page, so onBindViewHolder reads the current widget colour
     * again.
     */
    override fun onResume() {
        super.onResume()
        // Colours may have changed in the colour settings
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    private fun addWidget(provider: Class<*>) {
        val manager = AppWidgetManager.getInstance(this)
        // The SDK check comes first so isRequestPinAppWidgetSupported, which exists only from API
        // 26, is never reached on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported) {
            // No extras and no success callback are passed, so nothing reports back here whether
            // the user placed the widget.
            manager.requestPinAppWidget(ComponentName(this, provider), null, null)
        } else {
            Toast.makeText(this, R.string.add_widget_manually, Toast.LENGTH_LONG).show()
        }
    }

    private inner class PagesAdapter : RecyclerView.Adapter<PagesAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val preview: ImageView = view.findViewById(R.id.widget_preview)
            val name: TextView = view.findViewById(R.id.widget_name)
            val description: TextView = view.findViewById(R.id.widget_description)
            val add: Button = view.findViewById(R.id.widget_add)
            val colors: Button = view.findViewById(R.id.widget_colors)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.widgets_page_item, parent, false))

        override fun getItemCount() = pages.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val page = pages[position]
            // The colour is read from settings at bind time rather than cached, so each rebind
            // reflects the current setting.
            holder.preview.setColorFilter(getSettings().widgetBgColor)
            holder.name.setText(page.name)
            holder.description.setText(page.description)
            holder.add.setOnClickListener { addWidget(page.provider) }
            // This is set on every bind because pager holders are reused, and only the date
            // widget's page shows the colours button.
            holder.colors.visibility = if (page.provider == MyWidgetDateProvider::class.java) View.VISIBLE else View.GONE
            holder.colors.setOnClickListener {
                startActivity(Intent(this@WidgetsActivity, WidgetDateConfigureActivity::class.java).putExtra("is_customizing_colors", true))
            }
        }
    }
}
