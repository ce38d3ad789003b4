package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

class ChatFragment : BackPressFragment(3) {
    // True when HomeActivity opens the chat as its tab
    var isRootScreen = false
    val chatView: ChatView? get() = view as ChatView?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ChatView(inflater.context)
}
