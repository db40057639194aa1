/*
 * Customizes the RongIM conversation-list screen so that a long press on a conversation opens a
 * two-item popup instead of the kit's default handling. Option 0 removes the conversation from the
 * list. Option 1 applies a received status built from flag value 0 to the conversation's latest
 * message, both on a fetched copy and in storage. All other callbacks return false and leave the
 * kit's default behavior in place.
 */
package uni.UNIAF9CAB0.message

import android.content.Context
import android.view.View

import io.rong.imkit.RongIM
import io.rong.imkit.model.UIConversation
import io.rong.imkit.utilities.OptionsPopupDialog
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import uni.UNIAF9CAB0.R

class MyConversationListBehaviorListener : RongIM.ConversationListBehaviorListener {
    override fun onConversationPortraitClick(
        context: Context,
        conversationType: Conversation.ConversationType,
        targetId: String
    ): Boolean {
        // False lets the kit apply its default action for portrait taps.
        return false
    }

    override fun onConversationPortraitLongClick(
        context: Context,
        conversationType: Conversation.ConversationType,
        targetId: String
    ): Boolean {
        return false
    }

    override fun onConversationLongClick(
        context: Context,
        view: View,
        uiConversation: UIConversation
    ): Boolean {
        // Option order matters: index 0 is delete and index 1 is the mark-unread text, matching
        // the branches below.
        val deleteText = view.context.resources.getString(R.string.rc_dialog_item_message_delete)
        val clearRedText = "标记未读"
        OptionsPopupDialog.newInstance(context, arrayOf(deleteText, clearRedText))
            .setOptionsPopupDialogListener(object :
                OptionsPopupDialog.OnOptionsItemClickedListener {
                override fun onOptionsItemClicked(which: Int) {
                    if (which == 0) {
                        // The conversation list is requested with empty callbacks, so its result
                        // is discarded and the removal below does not depend on it.
                        RongIM.getInstance()
                            .getConversationList(object :
                                RongIMClient.ResultCallback<List<Conversation>>() {
                                override fun onSuccess(conversations: List<Conversation>?) {
                                }

                                override fun onError(errorCode: RongIMClient.ErrorCode) {
                                }
                            })
                        // A null callback means the outcome of the removal is not observed.
                        RongIM.getInstance().removeConversation(
                            uiConversation.conversationType,
                            uiConversation.conversationTargetId,
                            null
                        )
                    } else if (which == 1) {
                        // One status instance is shared by the in-memory update and the stored
                        // update below.
                        val receivedStatus = Message.ReceivedStatus(0)
                        RongIMClient.getInstance().getMessage(
                            uiConversation.latestMessageId,
                            object : RongIMClient.ResultCallback<Message?>() {
                                // Only the fetched Message object is changed here, and nothing
                                // keeps a reference to it afterwards.
                                override fun onSuccess(message: Message?) {
                                    if (message != null) {
                                        message.receivedStatus = receivedStatus
                                    }
                                }

                                override fun onError(errorCode: RongIMClient.ErrorCode) {}
                            })
                        // Issued right after getMessage without waiting for it, so this stored
                        // update does not depend on that lookup finishing.
                        RongIMClient.getInstance()
                            .setMessageReceivedStatus(
                                uiConversation.latestMessageId,
                                receivedStatus,
                                null
                            )
                    }
                }
            }).show()
        // Returning true consumes the long press so the kit does not also run its own long-press
        // handling.
        return true
    }

    override fun onConversationClick(
        context: Context,
        view: View,
        uiConversation: UIConversation
    ): Boolean {
        // False keeps the kit's default action of opening the conversation.
        return false
    }
}
