// Stand-in for Rong's IM kit (io.rong.imkit.fragment), which is not served: the conversations of
// one type (its screen's address, rong://<package>/subconversationlist?type=), the latest first,
// each with its last message and its unread count. Taps go to the app's
// ConversationListBehaviorListener; a tap it leaves to the kit opens the conversation.
package io.rong.imkit.fragment

import android.text.SpannableString
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import io.rong.imkit.RongIM
import io.rong.imkit.model.UIConversation
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage

class SubConversationListFragment : WatchedListFragment() {
    override fun show() {
        val type = requireActivity().intent.data?.getQueryParameter("type")
        list.removeAllViews()
        RongIM.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>?) {
                t.orEmpty().filter { type == null || it.conversationType.getName() == type }.forEach { list.addView(row(it)) }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        })
    }

    private fun row(conversation: Conversation): View {
        val context = requireContext()
        val title = RongUserInfoManager.getInstance().getUserInfo(conversation.targetId)?.name ?: conversation.targetId
        val content = RongIMClient.getInstance().messages.first { it.messageId == conversation.latestMessageId }.content
        val summary = when (content) {
            is TextMessage -> SpannableString(content.content)
            is RecallNotificationMessage -> templateFor(content)?.getContentSummary(context, content)
            else -> null
        }
        val row = LinearLayout(context).apply { setPadding(32, 24, 32, 24) }
        listOf(title, summary ?: "", if (conversation.unreadMessageCount > 0) conversation.unreadMessageCount.toString() else "")
            .forEach { row.addView(TextView(context).apply { text = it; setPadding(0, 0, 24, 0) }) }
        val uiConversation = UIConversation(conversation)
        val listener = RongIM.conversationListBehaviorListener
        row.setOnClickListener {
            if (listener?.onConversationClick(context, it, uiConversation) != true) {
                RongIM.getInstance().startConversation(context, conversation.conversationType, conversation.targetId, title)
            }
        }
        row.setOnLongClickListener { listener?.onConversationLongClick(context, it, uiConversation) == true }
        return row
    }
}
