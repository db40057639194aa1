// Part of the stand-in for Rong's IM kit (io.rong.imkit.fragment): the list its message and
// conversation screens share, drawn again by [show] whenever the in-memory client changes, while
// the screen's view lives.
package io.rong.imkit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import io.rong.imkit.widget.provider.RecallMessageItemProvider
import io.rong.imkit.RongIM
import io.rong.imkit.model.ProviderTag
import io.rong.imlib.RongIMClient

abstract class WatchedListFragment : Fragment() {
    protected lateinit var list: LinearLayout
    private val refresh = { show() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        RongIMClient.getInstance().watchers += refresh
        show()
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onDestroyView() {
        RongIMClient.getInstance().watchers -= refresh
        super.onDestroyView()
    }

    protected abstract fun show()

    /** The registered template (@ProviderTag) that draws [content], if any. */
    protected fun templateFor(content: Any): RecallMessageItemProvider? =
        RongIM.templates.firstOrNull { it.javaClass.getAnnotation(ProviderTag::class.java)?.messageContent?.java == content.javaClass }
}
