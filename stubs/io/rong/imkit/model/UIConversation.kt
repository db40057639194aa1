// Stand-in for Rong's IM kit (io.rong.imkit.model), which is not served: a row of the kit's
// conversation list, a message as a conversation shows it, and a message provider's settings.
package io.rong.imkit.model

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import kotlin.reflect.KClass

class UIConversation(conversation: Conversation) {
    val conversationType = conversation.conversationType
    val conversationTargetId = conversation.targetId
    val latestMessageId = conversation.latestMessageId
}

class UIMessage(val message: Message)

/** Which message content a provider draws, and how the kit places it. */
@Retention(AnnotationRetention.RUNTIME)
annotation class ProviderTag(
    val messageContent: KClass<out MessageContent>,
    val centerInHorizontal: Boolean = false,
    val showPortrait: Boolean = true,
    val showProgress: Boolean = true,
    val showWarning: Boolean = true,
    val showSummaryWithName: Boolean = true,
)
