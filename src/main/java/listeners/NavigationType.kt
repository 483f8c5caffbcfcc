package listeners

/** A screen whose lists can be reloaded from outside, e.g. after an in-app update or a sync. */
interface NavigationType {
    fun refreshItems()
}
