package commonhelpers

import android.os.Build
import android.os.Looper

/** Runs [callback] on a new thread when called on the main thread, else right here. */
fun ensureBackgroundThread(callback: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Thread { callback() }.start()
    } else {
        callback()
    }
}

fun isOreoOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

/** Export writes through the storage access framework, present from Lollipop on. */
fun isExportSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
