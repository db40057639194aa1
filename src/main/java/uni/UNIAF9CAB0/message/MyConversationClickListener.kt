/*
 * Handles chat-screen interactions for the RongIM kit: portrait taps, portrait long presses,
 * message taps, message long presses and link taps. Each callback's Boolean result tells the kit
 * whether the event was consumed (true) or should fall through to the kit's own handling (false).
 * A long press on a message opens a one-item popup whose option recalls that message, and it uses
 * a private helper to build the recall notice text from the sender's cached name. Recall failures
 * surface only as a toast.
 */
package uni.UNIAF9CAB0.message

import android.content.Context
import android.view.View

import com.wsg.base.ext.showToast

import io.rong.imkit.RongIM
import io.rong.imkit.mention.RongMentionManager
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imkit.utilities.OptionsPopupDialog
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.RecallNotificationMessage

import uni.UNIAF9CAB0.R

class MyConversationClickListener : RongIM.ConversationClickListener {
    override fun onUserPortraitClick(
        context: Context,
        conversationType: Conversation.ConversationType,
        userInfo: UserInfo,
        targetId: String
    ): Boolean {
        // Customer-service and public-service portraits return false so the kit handles them;
        // every other conversation type returns true, which consumes the tap with no further
        // action.
        if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE || conversationType == Conversation.ConversationType.PUBLIC_SERVICE
            || conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE
        ) {
            return false
        } else {
            return true
        }
    }

    override fun onUserPortraitLongClick(
        context: Context,
        conversationType: Conversation.ConversationType,
        user: UserInfo,
        targetId: String
    ): Boolean {
        // Adds the long-pressed user as an @-mention in the current input, then returns false so
        // the kit's own handling still runs.
        RongMentionManager.getInstance().mentionMember(conversationType, targetId, user.userId)
        return false
    }

    override fun onMessageLongClick(
        context: Context,
        view: View,
        message: Message
    ): Boolean {
        val deleteMessage = view.context.resources.getString(R.string.rc_dialog_item_message_delete)
        // The popup has a single entry labelled with the kit's delete string, so the only possible
        // index is 0.
        OptionsPopupDialog.newInstance(
            view.context, arrayOf(deleteMessage)
        ).setOptionsPopupDialogListener(object : OptionsPopupDialog.OnOptionsItemClickedListener {
            override fun onOptionsItemClicked(which: Int) {
                if (which == 0) {
                    // The selected option recalls the message for all participants, passing the
                    // notice text built by getPushContent.
                    RongIMClient.getInstance().recallMessage(message, getPushContent(context, message), object : RongIMClient.ResultCallback<RecallNotificationMessage>() {
                        override fun onSuccess(recallNotificationMessage: RecallNotificationMessage?) {
                        }
                        // Success needs no handling here; only a failed recall gives feedback.
                        override fun onError(errorCode: RongIMClient.ErrorCode) {
                            showToast("删除失败")
                        }
                    })
                }
            }
        }).show()
        return false
    }
    /**
     * Looks up the sender in the kit's user-info cache; if the lookup returns null, the name stays
     * empty and the notice is still formatted with "".
     */
    private fun getPushContent(context: Context, message: Message): String {
        var name = ""
        val userInfo = RongUserInfoManager.getInstance().getUserInfo(message.senderUserId)
        if (userInfo != null) {
            name = userInfo.name
        }
        return context.getString(R.string.rc_user_recalled_message, name)
    }

    override fun onMessageClick(
        context: Context,
        view: View,
        message: Message
    ): Boolean {
        return false
    }

    override fun onMessageLinkClick(
        context: Context,
        link: String,
        message: Message
    ): Boolean {
        // Returning true consumes link taps, so the kit does not open the link itself.
        return true
    }
}
