// Stand-in for Rong's IM kit (io.rong.imkit.fragment), which is not served: the messages of the
// conversation its address names (rong://<package>/conversation/<type>?targetId=), oldest first.
// Opening it marks them read. A message whose content a registered template (@ProviderTag)
// draws is drawn by it; any other shows its text. Taps go to the app's ConversationClickListener
// first, then to the template. Nothing is sent from here: the stand-in client has no cloud.
package io.rong.imkit.fragment

import android.net.Uri
import android.view.View
import android.widget.TextView
import io.rong.imkit.RongIM
import io.rong.imkit.model.UIMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage

open class ConversationFragment : WatchedListFragment() {
    private var uri: Uri? = null

    fun setUri(uri: Uri) {
        this.uri = uri
    }

    override fun show() {
        val type = Conversation.ConversationType.valueOf(uri!!.lastPathSegment!!.uppercase())
        val targetId = uri!!.getQueryParameter("targetId")
        val messages = RongIMClient.getInstance().messages.filter { it.conversationType == type && it.targetId == targetId }
        val unread = messages.filter { !it.receivedStatus.isRead }
        unread.forEach { it.receivedStatus = Message.ReceivedStatus(1) }
        if (unread.isNotEmpty()) RongIMClient.getInstance().changed()
        list.removeAllViews()
        messages.forEachIndexed { position, message -> list.addView(row(position, message)) }
    }

    private fun row(position: Int, message: Message): View {
        val context = requireContext()
        val content = message.content
        val provider = templateFor(content)
        val view = if (provider != null && content is RecallNotificationMessage) {
            provider.newView(context, list).also { provider.bindView(it, position, content, UIMessage(message)) }
        } else {
            TextView(context).apply { text = (content as? TextMessage)?.content ?: ""; setPadding(32, 24, 32, 24) }
        }
        val listener = RongIM.conversationClickListener
        view.setOnClickListener {
            if (listener?.onMessageClick(context, it, message) != true && provider != null && content is RecallNotificationMessage) {
                provider.onItemClick(it, position, content, UIMessage(message))
            }
        }
        view.setOnLongClickListener {
            if (listener?.onMessageLongClick(context, it, message) != true && provider != null && content is RecallNotificationMessage) {
                provider.onItemLongClick(it, position, content, UIMessage(message))
            }
            true
        }
        return view
    }
}
