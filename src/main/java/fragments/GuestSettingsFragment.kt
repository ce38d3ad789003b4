/*
 * A back kind 8 screen that fetches the admin settings once, when it is created, and holds a
 * dimming overlay that starts hidden. The call runs in the fragment's lifecycle scope, so it stops
 * if the fragment is destroyed first. Any failure leaves settingsResponse null.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope

import app.belbetra.android.network.AdminInterface
import app.belbetra.android.network.response.SettingsResponse

import kotlinx.coroutines.launch

class GuestSettingsFragment : BackPressFragment(8) {
    // From the admin API; null until they arrive, or when the call fails
    var settingsResponse: SettingsResponse? = null
    /**
     * This is set in onCreateView, so reading isOverlayOpen or calling closeOverlay before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var overlay: View

    var isOverlayOpen: Boolean
        get() = overlay.visibility == View.VISIBLE
        set(open) {
            overlay.visibility = if (open) View.VISIBLE else View.GONE
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adminApi = AdminInterface.create(requireContext())
        lifecycleScope.launch { settingsResponse = runCatching { adminApi.getSettings() }.getOrNull() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        overlay = View(inflater.context).apply {
            // ARGB black with alpha 0x80, about half opaque. The literal is above Int.MAX_VALUE,
            // so Kotlin types it Long and toInt is needed.
            setBackgroundColor(0x80000000.toInt())
            visibility = View.GONE
        }
        // FrameLayout gives the overlay match_parent by default, so when shown it covers the whole
        // screen.
        return FrameLayout(inflater.context).also { it.addView(overlay) }
    }

    fun closeOverlay() {
        isOverlayOpen = false
    }

    // True when back popped one of the screen's own child screens
    fun consumeBackPress() = childFragmentManager.popBackStackImmediate()
}
