// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not served. No ad service runs
// here: a splash request fails (the app's own fallback goes on); a full-screen video loads, is
// cached, and when shown plays to its end at once; a banner renders as a plain "广告" view.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView

object TTAdSdk {
    private var manager: TTAdManager? = null

    fun init(context: Context) {
        manager = TTAdManager()
    }

    fun getAdManager(): TTAdManager = manager ?: TTAdManager().also { manager = it }
}

class TTAdManager {
    fun createAdNative(context: Context?): TTAdNative = StandInAdNative(context)
}

private fun later(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

private class StandInAdNative(private val context: Context?) : TTAdNative {
    override fun loadSplashAd(adSlot: AdSlot?, listener: TTAdNative.SplashAdListener, timeout: Int) =
        later { listener.onError(-1, "no ad service") }

    override fun loadFullScreenVideoAd(adSlot: AdSlot?, listener: TTAdNative.FullScreenVideoAdListener) = later {
        val ad = StandInVideo()
        listener.onFullScreenVideoAdLoad(ad)
        listener.onFullScreenVideoCached()
        listener.onFullScreenVideoCached(ad)
    }

    override fun loadBannerExpressAd(adSlot: AdSlot?, listener: TTAdNative.NativeExpressAdListener) = later {
        if (context == null) listener.onError(-1, "no context") else listener.onNativeExpressAdLoad(listOf(StandInBanner(context)))
    }
}

private class StandInVideo : TTFullScreenVideoAd {
    private var listener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener? = null

    override fun setFullScreenVideoAdInteractionListener(listener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener?) {
        this.listener = listener
    }

    override fun showFullScreenVideoAd(activity: Activity?, scene: TTAdConstant.RitScenes?, sceneName: String?) = later {
        listener?.onAdShow()
        listener?.onVideoComplete()
        listener?.onAdClose()
    }
}

private class StandInBanner(private val context: Context) : TTNativeExpressAd {
    private var listener: TTNativeExpressAd.ExpressAdInteractionListener? = null

    override fun setSlideIntervalTime(millis: Int) {}

    override fun setExpressInteractionListener(listener: TTNativeExpressAd.ExpressAdInteractionListener?) {
        this.listener = listener
    }

    override fun render() = later {
        val view: View = TextView(context).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.LTGRAY)
            setTextColor(Color.DKGRAY)
        }
        listener?.onRenderSuccess(view, 0f, 100f)
    }

    /**
     * This is a fixed 0 here for every ad, whereas the SDK reports each ad's own interaction type.
     */
    override fun getInteractionType() = 0

    /**
     * Both this and the dislike callback are ignored here, so no download progress or dislike menu
     * is ever delivered, unlike the SDK.
     */
    override fun setDownloadListener(listener: TTAppDownloadListener?) {}

    override fun setDislikeCallback(activity: Activity?, callback: TTAdDislike.DislikeInteractionCallback?) {}
}
