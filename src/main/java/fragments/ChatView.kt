package fragments

import android.content.Context
import android.webkit.WebView

// The chat's web view; back steps through the chat's page history
class ChatView(context: Context) : WebView(context) {
    fun onBackPressed() {
        if (canGoBack()) goBack()
    }
}
