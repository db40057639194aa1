// Stand-in for Rong's IM kit (io.rong.imkit.mention), which is not served. The kit puts "@name"
// into a conversation's input box; the stand-in's conversation has no input box (nothing is
// sent from it), so a mention has nowhere to go.
package io.rong.imkit.mention

import io.rong.imlib.model.Conversation

class RongMentionManager private constructor() {
    fun mentionMember(conversationType: Conversation.ConversationType, targetId: String, userId: String) {}

    companion object {
        private val instance = RongMentionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
