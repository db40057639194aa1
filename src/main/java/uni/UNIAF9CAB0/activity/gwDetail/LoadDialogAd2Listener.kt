/*
 * Receives load results for a full-screen video ad on QzGwCustomDetailActivity. A loaded ad is
 * stored and clears mIsLoaded. A cached ad is shown at once and given a FullScreenVideoListener,
 * while errors and the argument-free cached callback are ignored.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * 直接展示激励视频广告的监听
 */
class LoadDialogAd2Listener(val activity: QzGwCustomDetailActivity):TTAdNative.FullScreenVideoAdListener {

    override fun onError(code: Int, message: String?) {

    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        activity.mttFullVideoAd = ad
        activity.mIsLoaded = false
    }

    override fun onFullScreenVideoCached() {
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
        if (ad != null) {
            // mContext must be an Activity, or this cast throws ClassCastException.
            ad.showFullScreenVideoAd(activity.mContext as Activity, TTAdConstant.RitScenes.GAME_FINISH_REWARDS, null)
        }
        if (ad != null) {
            ad.setFullScreenVideoAdInteractionListener(FullScreenVideoListener(this))
        }
    }
}
