/*
 * Runtime-permission requests from a fragment. A request adds a small headless fragment to the
 * caller's child fragment manager, asks for the permissions that are not yet granted, and reports
 * which were granted and which denied.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionHelper {

    /**
     * init only wraps the fragment. permissions(...) must be called before request, or the list is
     * empty and request reports all granted at once with two empty lists.
     */
    fun init(fragment: Fragment): PermissionRequest = PermissionRequest(fragment)

    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    class PermissionRequest internal constructor(private val fragment: Fragment) {
        private var permissions: List<String> = emptyList()

        fun permissions(vararg permissions: String): PermissionRequest {
            // Each call replaces the earlier list instead of adding to it.
            this.permissions = permissions.toList()
            return this
        }

        fun request(callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
            val context = fragment.requireContext()
            val missing = permissions.filter { !isGranted(context, it) }
            // When nothing is missing, no fragment is added and the callback runs synchronously
            // with every requested permission counted as granted.
            if (missing.isEmpty()) {
                callback(true, permissions, emptyList())
                return
            }
            val manager = fragment.childFragmentManager
            val host = RequestFragment()
            // The result re-checks every requested permission, not only the missing ones. For
            // example, asking for A and B with A already granted and B refused gives (false, [A],
            // [B]). The host removes itself before the callback runs.
            host.onResult = {
                val denied = permissions.filter { !isGranted(context, it) }
                manager.beginTransaction().remove(host).commitAllowingStateLoss()
                callback(denied.isEmpty(), permissions - denied.toSet(), denied)
            }
            // commitNow attaches the host synchronously, so its launcher can be launched on the
            // very next line.
            manager.beginTransaction().add(host, null).commitNowAllowingStateLoss()
            host.launcher.launch(missing.toTypedArray())
        }
    }

    /** Headless fragment that owns the permission launcher. */
    class RequestFragment : Fragment() {
        internal var onResult: (() -> Unit)? = null

        /**
         * The launcher is registered in a field initializer, at construction, which is before the
         * fragment is created, as the Activity Result API requires.
         */
        internal val launcher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                onResult?.invoke()
                // onResult is cleared once it has run, so any later result delivery does nothing.
                onResult = null
            }
    }
}
