package concurrency

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import commonhelpers.ensureBackgroundThread

/** Runs [block] off the main thread behind a progress dialog, closed when the block ends. */
fun Activity.executeWithProgress(block: () -> Unit) {
    val dialog = Dialog(this).apply {
        setContentView(ProgressBar(this@executeWithProgress))
        setCancelable(false)
    }
    if (!isFinishing) dialog.show()
    ensureBackgroundThread {
        try {
            block()
        } finally {
            runOnUiThread { if (dialog.isShowing) dialog.dismiss() }
        }
    }
}
