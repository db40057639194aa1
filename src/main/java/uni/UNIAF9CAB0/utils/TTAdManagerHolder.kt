/*
 * Forwards to the ad SDK's static calls and keeps no state of its own.
 */
package uni.UNIAF9CAB0.utils

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/** The ad SDK, started once (app.initSetting) and handed out to the screens that load ads. */
object TTAdManagerHolder {
    fun init(context: Context) {
        TTAdSdk.init(context)
    }

    fun get(): TTAdManager = TTAdSdk.getAdManager()
}
