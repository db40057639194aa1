/*
 * Receives the WeChat login result and, on success, sends the returned code to the view model's
 * third-party login together with bind type 1; errors are only logged.
 */
package uni.UNIAF9CAB0.activity

import com.blankj.utilcode.util.LogUtils
import com.kongzue.wechatsdkhelper.interfaces.OnWXLoginListener

class WeChatLoginListener(val listener: WeChatClickListener) : OnWXLoginListener {
    override fun onSuccess(code: String) {
        // bindType is stored on the activity before the call, so thirdLogin and later steps read
        // the same value.
        listener.activity.bindType = 1

        listener.activity.viewModel.thirdLogin(code, listener.activity.bindType)
    }

    override fun onError(i: Int) {
        LogUtils.v("xxx", i)
    }

    override fun onCancel() {

    }

    override fun returnCode(code: String): Boolean {
        return false
    }
}
