package fragments

import android.os.Bundle

import androidx.fragment.app.Fragment

import util.BackPressCallback

// A screen whose back presses go to BackPressCallback as this kind
open class BackPressFragment(private val kind: Int) : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this, kind))
    }
}
