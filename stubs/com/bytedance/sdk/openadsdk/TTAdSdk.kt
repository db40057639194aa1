// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served: no ad service runs
// here, so every ad request fails and the app's own fallbacks take over.
package com.bytedance.sdk.openadsdk

import android.content.Context

object TTAdSdk {
    private var manager: TTAdManager? = null

    fun init(context: Context) {
        manager = TTAdManager()
    }

    fun getAdManager(): TTAdManager = manager ?: TTAdManager().also { manager = it }
}

class TTAdManager {
    fun createAdNative(context: Context): TTAdNative = StandInAdNative()
}
