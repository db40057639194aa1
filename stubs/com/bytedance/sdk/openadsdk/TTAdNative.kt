// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the ad loader and its callbacks.
package com.bytedance.sdk.openadsdk

import android.os.Handler
import android.os.Looper

interface TTAdNative {
    interface SplashAdListener {
        fun onError(code: Int, message: String)
        fun onTimeout()
        fun onSplashAdLoad(ad: TTSplashAd)
    }

    fun loadSplashAd(adSlot: AdSlot?, listener: SplashAdListener, timeout: Int)
}

/** No ad service is reachable here: each request answers with an error on the main thread. */
internal class StandInAdNative : TTAdNative {
    override fun loadSplashAd(adSlot: AdSlot?, listener: TTAdNative.SplashAdListener, timeout: Int) {
        Handler(Looper.getMainLooper()).post { listener.onError(NO_AD_SERVICE, "no ad service") }
    }

    companion object {
        const val NO_AD_SERVICE = -1
    }
}
