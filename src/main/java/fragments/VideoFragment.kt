/*
 * A back kind 10 screen that is a bare WebView. canGoBack and goBack act on its page history, and
 * both throw IllegalStateException before the view exists.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView

class VideoFragment : BackPressFragment(10) {
    val canGoBack get() = (requireView() as WebView).canGoBack()

    fun goBack() = (requireView() as WebView).goBack()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        WebView(inflater.context)
}
