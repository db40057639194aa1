/*
 * Starts WeChat login only when the activity's agreement checkbox flag is set, and otherwise shows
 * a toast asking to tick the agreement.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.kongzue.wechatsdkhelper.WeChatLoginUtil
import com.wsg.base.ext.showToast

class WeChatClickListener(val activity: loginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isCheckBox) {
            WeChatLoginUtil.doLogin(activity, WeChatLoginListener(this))
            return
        } else {
            showToast("请勾选协议")
        }
    }
}
