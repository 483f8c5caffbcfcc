/*
 * Wraps ensureBackgroundThread in a singleton, passing its result straight back.
 */
package helpers

import commonhelpers.ensureBackgroundThread

/** Java-callable entry to [ensureBackgroundThread]. */
object BackgroundExecutor {
    @JvmStatic
    fun execute(block: () -> Unit) = ensureBackgroundThread(block)
}
