// Stand-in for Umeng U-Verify (com.umeng.umverify), which is not served: the token request's
// answers, each the JSON {code, msg[, token]}.
package com.umeng.umverify.listener

interface UMTokenResultListener {
    fun onTokenSuccess(ret: String)

    fun onTokenFailed(ret: String)
}
