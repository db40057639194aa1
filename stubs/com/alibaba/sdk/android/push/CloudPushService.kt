// Stand-in for the push SDK (com.alibaba.sdk.android.push), which is not served: no push cloud is
// reached here, so the device has no account bound and unbinding succeeds at once.
package com.alibaba.sdk.android.push

class CloudPushService {
    fun unbindAccount(callback: CommonCallback) = callback.onSuccess("")
}
