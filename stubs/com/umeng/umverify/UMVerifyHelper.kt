// Stand-in for Umeng U-Verify's helper (com.umeng.umverify), which is not served: one-click login
// through the carrier. No carrier answers here, so: the pre-login succeeds when the SIM is ready
// (the vendor read from its operator) and fails with 600007 otherwise; the token request shows the
// auth page (a DialogX message with the masked number of the SIM), whose login button answers the
// token listener with 600000 and a token carrying the SIM's number (the page stays until
// quitLoginPage), and whose cancel with 700000. Answers come on the main thread.
package com.umeng.umverify

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Base64
import com.kongzue.dialogx.dialogs.MessageDialog
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.view.UMAuthUIConfig
import org.json.JSONObject
import java.util.UUID

class UMVerifyHelper private constructor(private val context: Context, private val listener: UMTokenResultListener) {
    private var authPage: MessageDialog? = null

    private val telephony get() = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * The secret is ignored here; in U-Verify it is the app's key, which the SDK needs before any
     * carrier request.
     */
    fun setAuthSDKInfo(secret: String) {}

    /**
     * The timeout is ignored here; U-Verify uses it to limit how long the pre-login may take.
     */
    fun accelerateLoginPage(timeout: Int, preListener: UMPreLoginResultListener) {
        val vendor = when (telephony.simOperator) {
            "46000", "46002", "46004", "46007", "46008" -> "CMCC"
            "46001", "46006", "46009" -> "CUCC"
            "46003", "46005", "46011" -> "CTCC"
            else -> ""
        }
        main {
            if (telephony.simState == TelephonyManager.SIM_STATE_READY) preListener.onTokenSuccess(vendor)
            else preListener.onTokenFailed(vendor, ret("600007", "未检测到sim卡"))
        }
    }

    fun setAuthUIConfig(config: UMAuthUIConfig) {}

    fun removeAuthRegisterXmlConfig() {}
    fun removeAuthRegisterViewConfig() {}

    @Suppress("DEPRECATION", "MissingPermission")
    fun getLoginToken(activity: Context, timeout: Int) = main {
        val number = runCatching { telephony.line1Number }.getOrNull().orEmpty()
        val masked = if (number.length >= 11) number.takeLast(11).replaceRange(3, 7, "****") else number
        authPage = MessageDialog.show("本机号码一键登录", masked, "一键登录", "取消")
            .setOkButton { _, _ -> listener.onTokenSuccess(ret("600000", "获取token成功", token(number))); true }
            .setCancelButton { _, _ -> listener.onTokenFailed(ret("700000", "用户取消登录")); false }
        listener.onTokenSuccess(ret("600001", "唤起授权页成功"))
    }

    fun quitLoginPage() {
        authPage?.dismiss()
        authPage = null
    }

    private fun main(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    /** A token that carries the SIM's number, which the server stand-in reads back (Base64 of "number:nonce"). */
    private fun token(number: String) = Base64.encodeToString("$number:${UUID.randomUUID()}".toByteArray(), Base64.NO_WRAP)

    private fun ret(code: String, msg: String, token: String? = null) =
        JSONObject().put("code", code).put("msg", msg).apply { token?.let { put("token", it) } }.toString()

    companion object {
        @JvmStatic
        fun getInstance(context: Context, listener: UMTokenResultListener) = UMVerifyHelper(context.applicationContext, listener)
    }
}
