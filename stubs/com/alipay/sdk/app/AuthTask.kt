// Stand-in for Alipay's AuthTask (com.alipay.sdk). The served SDK runs under Robolectric but can
// never authorise (no Alipay client; its web path calls Alipay's servers and answers 4000), so
// this stands in for it: the device's Alipay account is one kept here (made on first use), and an
// auth request with an app_id answers 9000 with that account's auth_code, as an authorised one does.
package com.alipay.sdk.app

import android.app.Activity
import android.content.Context
import java.util.UUID

class AuthTask(private val activity: Activity) {

    /** Blocks like the SDK (call it off the main thread); [info] is the auth request's query text. */
    @Synchronized
    fun authV2(info: String, isShowLoading: Boolean): Map<String, String> {
        // isShowLoading is never read here, whereas the SDK shows a loading view while it works
        // when it is true.
        val request = info.split("&").associate { it.substringBefore("=") to it.substringAfter("=", "") }
        val appId = request["app_id"] ?: ""
        if (appId == "") return mapOf("resultStatus" to "4001", "result" to "", "memo" to "参数错误")
        val prefs = activity.getSharedPreferences("alipay_stand_in", Context.MODE_PRIVATE)
        val account = prefs.getString("account", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("account", it).apply() }
        val result = "success=true&result_code=200&app_id=$appId&auth_code=zfb-$account&scope=kuaijie&target_id=${request["target_id"] ?: ""}"
        return mapOf("resultStatus" to "9000", "result" to result, "memo" to "")
    }
}
