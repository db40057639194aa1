// Stand-in for WeChatSDKHelper's login listener (com.kongzue.wechatsdkhelper), which is not served.
package com.kongzue.wechatsdkhelper.interfaces

interface OnWXLoginListener {
    /** The sign-in code WeChat handed out. */
    fun onSuccess(code: String)

    fun onError(i: Int)

    fun onCancel()

    /** Sees the code first: true keeps it from onSuccess. */
    fun returnCode(code: String): Boolean
}
