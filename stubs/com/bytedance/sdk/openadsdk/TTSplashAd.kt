// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a loaded splash ad.
package com.bytedance.sdk.openadsdk

import android.view.View

interface TTSplashAd {
    interface AdInteractionListener {
        fun onAdClicked(view: View?, type: Int)
        fun onAdShow(view: View?, type: Int)
        fun onAdSkip()
        fun onAdTimeOver()
    }

    val splashView: View?
    fun setSplashInteractionListener(listener: AdInteractionListener)
    fun getInteractionType(): Int
    fun setDownloadListener(listener: TTAppDownloadListener)
}

interface TTAppDownloadListener {
    fun onIdle()
    fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onInstalled(fileName: String, appName: String)
    fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String)
}

object TTAdConstant {
    const val INTERACTION_TYPE_DOWNLOAD = 4
}
