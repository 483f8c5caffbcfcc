package app.ui.adapters

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.calendar.fragments.DayFragment
import app.interfaces.CalendarListener
import app.interfaces.HourScrollListener

/** One DayFragment page per start day code; each page shows [dayCount] days (1 for the day view, 7 for the week view). */
class DayPagerAdapter(
    fm: FragmentManager,
    private val codes: List<String>,
    private val listener: CalendarListener,
    private val scrollListener: HourScrollListener,
    private val dayCount: Int = 1
) : FragmentStatePagerAdapter(fm) {
    private val pages = SparseArray<DayFragment>()

    override fun getCount() = codes.size

    override fun getItem(position: Int): Fragment {
        val fragment = DayFragment()
        fragment.arguments = Bundle().apply {
            putString("day_code", codes[position])
            putInt("day_count", dayCount)
        }
        fragment.listener = listener
        fragment.scrollListener = scrollListener
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as DayFragment
        pages.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        pages.remove(position)
        super.destroyItem(container, position, item)
    }

    /** The pages beside the scrolled one follow its scroll position. */
    fun updateScroll(position: Int, y: Int) {
        pages[position - 1]?.scrollTo(y)
        pages[position + 1]?.scrollTo(y)
    }

    /** The hour height changed: the pages are laid out again. */
    fun notifyHeightChanged(position: Int) {
        for (i in position - 1..position + 1) pages[i]?.refresh()
    }

    fun notifyPageScrolled(position: Int) {
        pages[position]?.refresh()
    }
}
