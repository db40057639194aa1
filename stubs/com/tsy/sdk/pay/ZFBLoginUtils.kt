// Stand-in for ZFBLoginUtils (com.tsy.sdk.pay), which no registry serves: the Alipay sign-in
// helpers around AuthTask. The Alipay client is stood in for by AuthTask's stand-in, so it is
// always there; the auth info is Alipay's fast-login request, unsigned (no merchant key here).
package com.tsy.sdk.pay

object ZFBLoginUtils {
    @JvmStatic
    fun checkAliPayInstalled(): Boolean = true

    /** The auth request for the merchant [pid] and [appId], or "" when either is missing. */
    @JvmStatic
    fun buildAuthInfoMap(pid: String, appId: String): String {
        if (pid.isBlank() || appId.isBlank()) return ""
        return linkedMapOf(
            "apiname" to "com.alipay.account.auth", "app_id" to appId, "app_name" to "mc",
            "auth_type" to "AUTHACCOUNT", "biz_type" to "openservice", "method" to "alipay.open.auth.sdk.code.get",
            "pid" to pid, "product_id" to "APP_FAST_LOGIN", "scope" to "kuaijie",
            "target_id" to System.currentTimeMillis().toString(),
        ).entries.joinToString("&") { "${it.key}=${it.value}" }
    }
}
