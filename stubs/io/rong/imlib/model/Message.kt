// Stand-in for the Rong IM library (io.rong.imlib), which is not served: a message of one
// conversation, its content and whether it has been read.
package io.rong.imlib.model

/** What a message carries (text, a recall notice…). */
abstract class MessageContent

class Message(
    val messageId: Int,
    val conversationType: Conversation.ConversationType,
    val targetId: String,
    val senderUserId: String,
    var content: MessageContent,
    var receivedStatus: ReceivedStatus,
) {
    /** The receipt flags: bit 1 is "read". */
    class ReceivedStatus(val flag: Int) {
        val isRead get() = flag and 1 == 1
    }
}

class UserInfo(val userId: String, val name: String)
