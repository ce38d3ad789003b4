/*
 * A back kind 11 screen whose goBack removes it from HomeActivity and throws under any other host.
 */
package fragments

import app.belbetra.android.ui.activities.HomeActivity

class PlayerFragment : BackPressFragment(11) {
    fun goBack() = (requireActivity() as HomeActivity).removeFragment(this)
}
