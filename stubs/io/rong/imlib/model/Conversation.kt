// Stand-in for the Rong IM library (io.rong.imlib), which is not served: a conversation, as the
// stand-in client lists it from the messages it keeps in memory.
package io.rong.imlib.model

class Conversation(
    val conversationType: ConversationType,
    val targetId: String,
    val latestMessageId: Int,
    val unreadMessageCount: Int,
) {
    enum class ConversationType {
        PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE;

        /** The name the kit's addresses use: "private", "app_public_service"… */
        fun getName(): String = name.lowercase()
    }
}
