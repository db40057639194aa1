/*
 * Runs the Alipay authorization on whatever thread starts it, pulls auth_code out of the result
 * and posts thirdLogin to the main thread. It writes type and bindType on listener.activity, and
 * the login call then reads bindType.
 */
package uni.UNIAF9CAB0.activity

import com.alipay.sdk.app.AuthTask
import com.tsy.sdk.pay.ZFBLoginUtils

/**
 * Started on a separate thread because authV2 blocks until the Alipay flow returns.
 */
class ZfbLoginRunnable(val listener: ZfbLoginClickListener) : Runnable {
    override fun run() {
        val info = ZFBLoginUtils.buildAuthInfoMap(
            "YOUR_ALIPAY_PID",
            "YOUR_ALIPAY_APP_ID",
        )
        var authCode = ""
        // An empty info string skips authorization, and no login call is made.
        if (info != "") {
            // type is set to 1 before authorizing, so it stays 1 even when authorization fails.
            listener.activity.type = 1
            val map = AuthTask(listener.activity).authV2(info, true)

            // Only an authorised answer (9000) carries an auth_code to log in with.
            map["result"]?.takeIf { map["resultStatus"] == "9000" }?.let {
                // Takes the text between the first and second "=" of the auth_code pair, e.g.
                // "auth_code=abc" gives "abc". With no "=" the exception is caught and authCode
                // stays "".
                val resultSplit: List<String> = it.split("&")
                // Every pair starting with auth_code is read, so the last one wins, and a key such
                // as auth_codeX also matches.
                for (pair in resultSplit) {
                    if (pair.startsWith("auth_code")) {
                        try {
                            authCode = pair.split("=")[1]
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // 2 here and 1 in the WeChat listener; thirdLogin receives this value.
                listener.activity.bindType = 2
                //此处的 authCode 是从支付宝返回的
                listener.activity.runOnUiThread { listener.activity.viewModel.thirdLogin(authCode, listener.activity.bindType) }
            }
        }
    }
}
