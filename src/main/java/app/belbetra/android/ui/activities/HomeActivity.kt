package app.belbetra.android.ui.activities

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import fragments.ChatFragment
import fragments.SearchFragment

import util.BackPressCallback

// The launcher; its screens stack in the content container
class HomeActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 1))
        if (savedInstanceState == null) selectTab(0)
    }

    // Shows the tab's root screen alone: 0 search, 1 chat
    fun selectTab(index: Int) {
        val root = if (index == 0) SearchFragment() else ChatFragment().apply { isRootScreen = true }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, root).commit()
    }

    fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    // Closes the screen on top of the tab's root, or with the root alone, the app
    fun handleBackNavigation() {
        val screens = supportFragmentManager.fragments
        if (screens.size > 1) removeFragment(screens.last()) else finish()
    }
}
