// Stand-in for WeChatSDKHelper's sharing (com.kongzue.wechatsdkhelper), which is not served: a
// share's outcome.
package com.kongzue.wechatsdkhelper.interfaces

fun interface OnWXShareListener {
    fun onShare(success: Boolean)
}
