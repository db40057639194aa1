// Stand-in for Umeng U-Verify (com.umeng.umverify), which is not served: the pre-login's answer.
package com.umeng.umverify.listener

interface UMPreLoginResultListener {
    fun onTokenSuccess(vendor: String)

    /** [ret] is the JSON {code, msg}. */
    fun onTokenFailed(vendor: String, ret: String)
}
