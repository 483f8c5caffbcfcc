/*
 * Thin wrappers over ContextCompat and ActivityCompat, callable from Java as static methods
 * through @JvmStatic. hasAllPermissions is the single check behind hasAll and hasPermissions, and
 * requestPermissions is the single request behind request. The outcome of a request arrives in the
 * activity's own permission callback under requestCode.
 */
package helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Runtime permissions by their manifest names (also imported as permissions.PermissionChecker). */
class PermissionChecker {
    companion object {
        /**
         * True only if every permission is granted. An empty array, as requiredPermissions gives
         * from Android 10 on, counts as granted.
         */
        @JvmStatic
        fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        @JvmStatic
        fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
            ActivityCompat.requestPermissions(activity, permissions, requestCode)

        /**
         * Same check as hasAllPermissions under another name.
         */
        @JvmStatic
        fun hasAll(context: Context, permissions: Array<String>) = hasAllPermissions(context, permissions)

        @JvmStatic
        fun hasPermissions(context: Context, permissions: Array<String>) = hasAllPermissions(context, permissions)

        @JvmStatic
        fun request(activity: Activity, permissions: Array<String>, requestCode: Int) =
            requestPermissions(activity, permissions, requestCode)

        /** What the notes need: their files live in shared storage, which asks for it up to Android 9. */
        @JvmStatic
        fun requiredPermissions(): Array<String> =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) else arrayOf()

        /**
         * True if the system suggests a rationale for at least one of the permissions.
         */
        @JvmStatic
        fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean =
            permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

        /**
         * Opens this app's system details screen, addressed by a package: URI.
         */
        @JvmStatic
        fun openAppSettings(activity: Activity) = activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
