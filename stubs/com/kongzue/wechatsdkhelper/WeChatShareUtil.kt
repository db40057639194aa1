// Stand-in for WeChatSDKHelper's sharing (com.kongzue.wechatsdkhelper), which is not served. No
// WeChat client runs here: a share is kept in `shared` (the latest last) as WeChat would receive
// it, printed (where, title and address) and reported to the listener as done.
package com.kongzue.wechatsdkhelper

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener

object WeChatShareUtil {
    /** A web page to share: its title, address, icon and description. */
    class Link(val context: Context, val title: String, var url: String, val icon: Int, var desc: String)

    /** What was shared, and where: "chat", "timeline" or "mini" (a mini program page). */
    class Share(val target: String, val title: String, val url: String)

    val shared = mutableListOf<Share>()
    private var listener: OnWXShareListener? = null

    fun setOnWXShareListener(listener: OnWXShareListener) {
        this.listener = listener
    }

    private fun share(target: String, title: String, url: String) {
        shared += Share(target, title, url)
        println("WeChat stand-in: shared to $target: $title $url")
        val current = listener
        Handler(Looper.getMainLooper()).post { current?.onShare(true) }
    }

    fun shareLinkToWeChat(link: Link) = share("chat", link.title, link.url)

    fun shareLinkToTimeline(link: Link) = share("timeline", link.title, link.url)

    fun shareLinkToCircle(context: Context, link: Link?) {
        if (link != null) share("timeline", link.title, link.url)
    }

    /** A mini program page at [path], with the thumbnail image resource [thumb]. */
    fun shareWxMini(context: Context, title: String, path: String, thumb: Int) = share("mini", title, path)
}
