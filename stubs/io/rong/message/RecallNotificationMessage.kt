// Stand-in for the Rong IM messages (io.rong.message), which are not served: a text, and the
// notice a recalled message is replaced with.
package io.rong.message

import io.rong.imlib.model.MessageContent

class TextMessage(val content: String) : MessageContent() {
    companion object {
        @JvmStatic
        fun obtain(text: String) = TextMessage(text)
    }
}

/** Stands where a recalled message stood; [operatorId] recalled it. */
class RecallNotificationMessage(val operatorId: String) : MessageContent()
