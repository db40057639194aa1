// Stand-in for Rong's IM kit (io.rong.imkit.RongIM), which is not served: the listeners and
// message templates the app registers, the conversation list of the in-memory client, and the
// kit's way of opening a conversation (an address that ConversationActivity's filter takes).
package io.rong.imkit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import io.rong.imkit.model.UIConversation
import io.rong.imkit.widget.provider.RecallMessageItemProvider
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

class RongIM private constructor() {
    interface ConversationClickListener {
        fun onUserPortraitClick(context: Context, conversationType: Conversation.ConversationType, userInfo: UserInfo, targetId: String): Boolean
        fun onUserPortraitLongClick(context: Context, conversationType: Conversation.ConversationType, user: UserInfo, targetId: String): Boolean
        fun onMessageLongClick(context: Context, view: View, message: Message): Boolean
        fun onMessageClick(context: Context, view: View, message: Message): Boolean
        fun onMessageLinkClick(context: Context, link: String, message: Message): Boolean
    }

    interface ConversationListBehaviorListener {
        fun onConversationPortraitClick(context: Context, conversationType: Conversation.ConversationType, targetId: String): Boolean
        fun onConversationPortraitLongClick(context: Context, conversationType: Conversation.ConversationType, targetId: String): Boolean
        fun onConversationLongClick(context: Context, view: View, uiConversation: UIConversation): Boolean
        fun onConversationClick(context: Context, view: View, uiConversation: UIConversation): Boolean
    }

    fun getConversationList(callback: RongIMClient.ResultCallback<List<Conversation>>) {
        callback.onSuccess(RongIMClient.getInstance().conversations())
    }

    fun removeConversation(type: Conversation.ConversationType, targetId: String, callback: RongIMClient.ResultCallback<Boolean>?) {
        val client = RongIMClient.getInstance()
        val listed = client.conversations().any { it.conversationType == type && it.targetId == targetId }
        client.removed += type to targetId
        client.changed()
        callback?.onSuccess(listed)
    }

    /** Opens the conversation the way the kit does: rong://<package>/conversation/<type>?targetId=. */
    fun startConversation(context: Context, type: Conversation.ConversationType, targetId: String, title: String?) {
        val uri = Uri.parse("rong://" + context.packageName).buildUpon().appendPath("conversation")
            .appendPath(type.getName()).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build()
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName))
    }

    companion object {
        private val instance = RongIM()
        internal var conversationClickListener: ConversationClickListener? = null
        internal var conversationListBehaviorListener: ConversationListBehaviorListener? = null
        internal val templates = mutableListOf<RecallMessageItemProvider>()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun setConversationClickListener(listener: ConversationClickListener) {
            conversationClickListener = listener
        }

        @JvmStatic
        fun setConversationListBehaviorListener(listener: ConversationListBehaviorListener) {
            conversationListBehaviorListener = listener
        }

        /** A provider that draws messages of its @ProviderTag's content class in a conversation. */
        @JvmStatic
        fun registerMessageTemplate(provider: RecallMessageItemProvider) {
            templates.removeAll { it.javaClass == provider.javaClass }
            templates += provider
        }
    }
}
