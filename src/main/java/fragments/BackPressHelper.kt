package fragments

import androidx.fragment.app.Fragment

import app.belbetra.android.ui.activities.HomeActivity

object BackPressHelper {
    // Hands the press to the activity's back navigation
    fun handleBack(fragment: Fragment) = (fragment.requireActivity() as HomeActivity).handleBackNavigation()
}
