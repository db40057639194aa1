package uni.UNIAF9CAB0.view.chat

import android.webkit.JavascriptInterface
import uni.UNIAF9CAB0.fragment.messageFragment

/** The chat-list page's calls into the app (the page's global "ClickChatList"). */
class ChatListWebViewJsBridge(private val fragment: messageFragment) {
    /** A row of the list was tapped: opens that chat. */
    @JavascriptInterface
    fun goChat(recruitId: String, recruiterId: String, seekerId: String, sessionId: String) =
        fragment.goChat(recruitId, recruiterId, seekerId, sessionId)
}
