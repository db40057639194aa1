// Stand-in for the Rong IM client (io.rong.imlib.RongIMClient), which is not served and would
// reach Rong's IM cloud: keeps the messages in memory and answers from them. A conversation is
// listed from its messages until it is removed; a new message lists it again.
package io.rong.imlib

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.RecallNotificationMessage

class RongIMClient private constructor() {
    enum class ErrorCode { MESSAGE_NOT_FOUND }

    abstract class ResultCallback<T> {
        abstract fun onSuccess(t: T?)
        abstract fun onError(errorCode: ErrorCode)
    }

    internal val messages = mutableListOf<Message>()
    internal val removed = mutableSetOf<Pair<Conversation.ConversationType, String>>()

    /** Called after each change, so the kit's lists show it (the kit's own screens only). */
    internal val watchers = mutableListOf<() -> Unit>()

    internal fun changed() = watchers.toList().forEach { it() }

    /** Stores a message received from [senderUserId] in the conversation with [targetId]. */
    fun insertIncomingMessage(
        type: Conversation.ConversationType, targetId: String, senderUserId: String,
        receivedStatus: Message.ReceivedStatus, content: MessageContent, callback: ResultCallback<Message>?,
    ) {
        val message = Message(messages.size + 1, type, targetId, senderUserId, content, receivedStatus)
        messages += message
        removed -= type to targetId
        changed()
        callback?.onSuccess(message)
    }

    fun getMessage(messageId: Int, callback: ResultCallback<Message?>) {
        val message = messages.firstOrNull { it.messageId == messageId }
        if (message != null) callback.onSuccess(message) else callback.onError(ErrorCode.MESSAGE_NOT_FOUND)
    }

    fun setMessageReceivedStatus(messageId: Int, status: Message.ReceivedStatus, callback: ResultCallback<Boolean>?) {
        val message = messages.firstOrNull { it.messageId == messageId }
        message?.receivedStatus = status
        changed()
        callback?.let { if (message != null) it.onSuccess(true) else it.onError(ErrorCode.MESSAGE_NOT_FOUND) }
    }

    /**
     * Recalls [message]: a recall notice by its sender takes its place. No push goes out here, so
     * [pushContent] reaches no one.
     */
    fun recallMessage(message: Message, pushContent: String?, callback: ResultCallback<RecallNotificationMessage>?) {
        val stored = messages.firstOrNull { it.messageId == message.messageId }
            ?: return run { callback?.onError(ErrorCode.MESSAGE_NOT_FOUND) }
        val notice = RecallNotificationMessage(stored.senderUserId)
        stored.content = notice
        message.content = notice
        changed()
        callback?.onSuccess(notice)
    }

    /** The conversations, the latest first. */
    internal fun conversations(): List<Conversation> = messages.groupBy { it.conversationType to it.targetId }
        .filterKeys { it !in removed }
        .map { (key, list) -> Conversation(key.first, key.second, list.last().messageId, list.count { !it.receivedStatus.isRead }) }
        .sortedByDescending { it.latestMessageId }

    companion object {
        private val instance = RongIMClient()

        @JvmStatic
        fun getInstance() = instance
    }
}
