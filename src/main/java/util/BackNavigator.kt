/*
 * A blank back kind 0 screen whose navigateBack removes it from HomeActivity.
 */
package util

import app.belbetra.android.ui.activities.HomeActivity

import fragments.BackPressFragment

class BackNavigator : BackPressFragment(0) {
    fun navigateBack() = (requireActivity() as HomeActivity).removeFragment(this)
}
