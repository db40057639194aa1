// Stand-in for WeChatSDKHelper's login (com.kongzue.wechatsdkhelper), which is not served. No
// WeChat client runs here: the device's WeChat account is one kept by this stand-in (made on first
// use), and a login answers at once with that account's sign-in code, as an authorised request does.
package com.kongzue.wechatsdkhelper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kongzue.wechatsdkhelper.interfaces.OnWXLoginListener
import java.util.UUID

object WeChatLoginUtil {
    @JvmStatic
    fun doLogin(activity: Activity, listener: OnWXLoginListener) {
        val prefs = activity.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE)
        val account = prefs.getString("account", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("account", it).apply() }
        // Every login gives this same code; WeChat issues a new single-use one each time.
        val code = "wx-$account"
        Handler(Looper.getMainLooper()).post { if (!listener.returnCode(code)) listener.onSuccess(code) }
    }
}
