/*
 * Runs an event search as the user types. Each query of two or more characters asks the repository
 * for matching events from two years before to two years after now, and the answer is posted to
 * the UI thread. An answer for a query that has since changed is dropped by comparing it with the
 * latest query. showResults turns events into list items, switches between the list and the
 * placeholder, and creates the adapter once, only updating it afterwards.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.os.Bundle
import android.view.View
import app.calendar.buildListItems
import app.calendar.createEventIntent
import app.calendar.getEventRepository
import app.databinding.SearchActivityBinding
import app.ui.adapters.EventListAdapter
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.tools.calendar.views.MyLinearLayoutManager
import models.Event
import models.EventListItem
import org.joda.time.DateTime

/** The search screen: events of two years back to two years ahead whose title, location or description holds the query. */
class SearchActivity : HinduCalendarBaseActivity() {
    private lateinit var binding: SearchActivityBinding
    /**
     * The latest text typed; it also picks the placeholder message.
     */
    private var query = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitle.setText(R.string.search)
        binding.searchCrossIcon.setOnClickListener { finish() }
        binding.searchMenu.top_toolbar.visibility = View.GONE
        binding.searchMenu.setSearchHint(getString(R.string.search_events_hint))
        binding.searchMenu.setOnSearchTextChangedListener { onQueryChanged(it) }
        binding.searchResultsList.layoutManager = MyLinearLayoutManager(this)
        loadBannerAds(binding.bannerAdLayout, this, "Search_Page")
        addPageToLayout(binding.nativeAdLayout, this, "Search_Page")
        // Before any typing, shows the placeholder with the minimum-length hint.
        showResults(emptyList())
    }

    private fun onQueryChanged(text: String) {
        query = text
        // A single character such as "a" clears the list instead of searching.
        if (text.length < 2) {
            showResults(emptyList())
            return
        }
        // The window is measured from now on each keystroke, in epoch seconds.
        val from = DateTime().minusYears(2).millis / 1000L
        val to = DateTime().plusYears(2).millis / 1000L
        // Replies arrive asynchronously. Only a reply whose text still equals query is shown, so a
        // slow older reply cannot overwrite a newer one.
        getEventRepository().getEvents(from, to, searchQuery = text) { found ->
            runOnUiThread { if (text == query) showResults(found) }
        }
    }

    private fun showResults(events: List<Event>) {
        val items = buildListItems(events)
        binding.searchResultsList.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        binding.searchLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // Under 2 characters the placeholder asks for more; otherwise an empty result reports that
        // nothing was found, and the second placeholder line is shown too.
        binding.searchPlaceholder.setText(if (query.length < 2) R.string.search_min_chars else R.string.no_items_found)
        binding.searchPlaceholder2.visibility = if (query.length < 2) View.GONE else View.VISIBLE
        val adapter = binding.searchResultsList.adapter as? EventListAdapter
        // The first call, from onCreate, creates the adapter; later calls only replace its items.
        // Tapping an event opens it.
        if (adapter == null) {
            binding.searchResultsList.adapter = EventListAdapter(this, items, false, null, binding.searchResultsList, getTodayLocalDate()) { item ->
                if (item is EventListItem) startActivity(createEventIntent(item))
            }
        } else {
            adapter.updateListItems(items)
        }
    }
}
