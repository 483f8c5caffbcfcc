package interfaces

/** Told by a selectable list (EventListAdapter) how its selection changes. */
interface SelectionListener {
    fun onSelectionCleared()

    fun onSelectedCountChanged(count: Int)

    fun onSelectionModeChanged(enabled: Boolean)
}
