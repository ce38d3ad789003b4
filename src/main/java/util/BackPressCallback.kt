/*
 * Runs screen-specific back handling: kind picks the branch, and target is cast to the screen type
 * that branch expects, so a mismatched pair throws ClassCastException. Depending on the branch, a
 * press steps back inside the screen, removes the fragment through HomeActivity, pops the back
 * stack, or finishes the activity or its whole task affinity.
 */
package util

import androidx.activity.OnBackPressedCallback

import app.belbetra.android.ui.activities.HomeActivity

import fragments.AboutFragment
import fragments.BackPressHelper
import fragments.ChatFragment
import fragments.GuestSettingsFragment
import fragments.LoginFragment
import fragments.PlayerFragment
import fragments.ProfileFragment
import fragments.SearchFragment
import fragments.SplashFragment
import fragments.SubscriptionFragment
import fragments.VideoFragment

// Back-press handler; kind selects which screen type target is
class BackPressCallback(
    val target: Any,
    val kind: Int
) : OnBackPressedCallback(true) {
    /**
     * Passing true to OnBackPressedCallback makes this callback enabled from the moment it is
     * constructed.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            // Branches 0, 6, 9 and the fallback have no try/catch, so their exceptions reach the
            // caller; the other branches print and swallow them.
            0 -> (target as BackNavigator).navigateBack()
            1 -> try {
                (target as HomeActivity).handleBackNavigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            2 -> try {
                (target as ProfileFragment).requireActivity().finishAffinity()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            3 -> {
                // The chat view sees the press first; a non-root chat then switches HomeActivity
                // to tab 0 and removes itself, while a root chat defers to the activity's own back
                // handling.
                val c = target as ChatFragment
                try {
                    c.chatView?.onBackPressed()
                    if (!c.isRootScreen) {
                        (c.requireActivity() as HomeActivity).selectTab(0)
                        (c.requireActivity() as HomeActivity).removeFragment(
                            c
                        )
                    } else (c.requireActivity() as HomeActivity).handleBackNavigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> try {
                (target as AboutFragment).requireActivity().finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            5 -> {
                val s = target as SubscriptionFragment
                try {
                    // Subscription can be hosted outside HomeActivity, and in that case the
                    // activity's fragment back stack is popped instead.
                    if (s.requireActivity() is HomeActivity) {
                        (s.requireActivity() as HomeActivity).removeFragment(s)
                    } else {
                        s.requireActivity().supportFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> BackPressHelper.handleBack(target as SplashFragment)
            7 -> try {
                (target as LoginFragment).requireActivity().finishAffinity()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            8 -> {
                val s = target as GuestSettingsFragment
                try {
                    // An open overlay is closed first, but when the fragment is no longer added
                    // the whole task is finished instead.
                    if (s.isOverlayOpen) {
                        if (s.isAdded) {
                            s.closeOverlay()
                        } else {
                            s.requireActivity().finishAffinity()
                        }
                    } else {
                        // Guest browsing counts as allowed only when the nested flag equals 1; a
                        // null anywhere in the chain makes it false.
                        val guestBrowsingAllowed = s.settingsResponse?.general1?.login_settings?.guest_browsing_allowed_bool == 1
                        if (s.requireActivity() is HomeActivity && guestBrowsingAllowed)
                        {
                            // Without HomeActivity or guest browsing the task is finished; with
                            // both, the fragment is removed only if consumeBackPress returns
                            // false.
                            if (!s.consumeBackPress()) {
                                (s.requireActivity() as HomeActivity).removeFragment(s)
                            }
                        } else {
                            s.requireActivity().finishAffinity()
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Any kind above 10 falls through to the else branch and treats target as a
            // PlayerFragment.
            9 -> BackPressHelper.handleBack(target as SearchFragment)
            10 -> {
                val f = target as VideoFragment
                // The video screen walks its own history first and finishes the task only when it
                // cannot go back.
                if (f.canGoBack) {
                    f.goBack()
                } else {
                    try {
                        f.requireActivity().finishAffinity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> (target as PlayerFragment).goBack()
        }
    }
}
