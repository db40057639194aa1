/*
 * Builds the share menu's icon and click handlers and the address click for the job detail. All of
 * them read the link, mContext and address fields from the activity at tap time.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.AddressDetailUtils

/** The share menu's icons: WeChat, then Moments. */
val shareIconChangeCallBack = object : OnIconChangeCallBack<BottomMenu>() {
    // Any index past the two icons gets 0.
    override fun getIcon(dialog: BottomMenu?, index: Int, menuText: String?): Int =
        listOf(R.mipmap.share_wx, R.mipmap.share_circle).getOrElse(index) { 0 }
}

/** Shares the job's link (the activity's link, built before the menu opens) to WeChat or Moments. */
fun shareMenuItemClickListener(activity: QzGwCustomDetailActivity) = OnMenuItemClickListener<BottomMenu> { _, text, _ ->
    activity.link?.let { link ->
        when (text.toString()) {
            "微信" -> WeChatShareUtil.shareLinkToWeChat(link)
            "朋友圈" -> WeChatShareUtil.shareLinkToCircle(activity.mContext, link)
        }
    }
    // The menu text must equal one of the two labels exactly. A null link or any other text shares
    // nothing, and the listener always returns false.
    false
}

/** The job's address: navigation to it. */
fun tvAddressDetailClick(activity: QzGwCustomDetailActivity): (View) -> Unit = {
    AddressDetailUtils.onClick(activity.endWorkAddress, activity.eLng, activity.eLat)
}
