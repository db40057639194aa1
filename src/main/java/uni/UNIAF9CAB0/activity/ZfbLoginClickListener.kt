/*
 * Starts Alipay login on a new background thread through ZfbLoginRunnable, but only when the
 * agreement is ticked and the Alipay client is installed; otherwise it shows a matching toast.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.tsy.sdk.pay.ZFBLoginUtils
import com.wsg.base.ext.showToast

class ZfbLoginClickListener(val activity: loginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isCheckBox) {
            if (ZFBLoginUtils.checkAliPayInstalled()) {
                Thread(ZfbLoginRunnable(this)).start()

            } else {

                showToast("请先安装支付宝客户端")
            }

        } else {
            showToast("请勾选协议")
        }
    }
}
