package app.ui.adapters

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.calendar.fragments.MonthFragment
import app.interfaces.CalendarListener

/**
 * One MonthFragment page per month code (the 1st of the month, yyyyMMdd). Only the shown page is
 * resumed: a page draws its month and sets the toolbar title when it resumes.
 */
class MonthPagerAdapter(fm: FragmentManager, private val codes: List<String>, private val listener: CalendarListener) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val pages = SparseArray<MonthFragment>()

    override fun getCount() = codes.size

    override fun getItem(position: Int): Fragment {
        val fragment = MonthFragment()
        fragment.arguments = Bundle().apply { putString("day_code", codes[position]) }
        fragment.setListener(listener)
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as MonthFragment
        pages.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        pages.remove(position)
        super.destroyItem(container, position, item)
    }

    /** The page's weather card is loaded again (the weather was updated). */
    fun notifyPageSelected(position: Int) {
        pages[position]?.takeIf { it.isAdded }?.refreshWeather()
    }

    /** The page's month is drawn again with the current events. */
    fun notifyPageScrolled(position: Int) {
        pages[position]?.syncPresenterDate()
    }
}
