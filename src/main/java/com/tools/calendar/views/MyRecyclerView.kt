package com.tools.calendar.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that asks for more rows when it is scrolled to its first or last row (the search results
 * load the previous or next days that way).
 */
class MyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var endlessScrollListener: EndlessScrollListener? = null

    interface EndlessScrollListener {
        fun updateTop()
        fun updateBottom()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val listener = endlessScrollListener ?: return
        val manager = layoutManager as? LinearLayoutManager ?: return
        val count = adapter?.itemCount ?: return
        if (count == 0) return
        if (dy < 0 && manager.findFirstVisibleItemPosition() == 0) listener.updateTop()
        if (dy > 0 && manager.findLastVisibleItemPosition() == count - 1) listener.updateBottom()
    }
}
