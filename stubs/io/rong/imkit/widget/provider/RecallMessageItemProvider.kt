// Stand-in for Rong's IM kit (io.rong.imkit.widget.provider), which is not served: the provider
// that draws a recall notice in a conversation; the app's own provider fills in each part.
package io.rong.imkit.widget.provider

import android.content.Context
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import io.rong.imkit.model.UIMessage
import io.rong.message.RecallNotificationMessage

abstract class RecallMessageItemProvider {
    abstract fun newView(context: Context, group: ViewGroup): View
    abstract fun bindView(v: View, position: Int, content: RecallNotificationMessage, data: UIMessage)

    /** The notice's line in the conversation list (null: none). */
    abstract fun getContentSummary(context: Context, content: RecallNotificationMessage): Spannable?
    abstract fun onItemClick(view: View, position: Int, content: RecallNotificationMessage, message: UIMessage)
    abstract fun onItemLongClick(view: View, position: Int, content: RecallNotificationMessage, message: UIMessage)
}
