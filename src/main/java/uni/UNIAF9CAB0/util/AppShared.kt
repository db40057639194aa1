/*
 * Keeps boolean flags under string keys in the shared preference store. A key never written reads
 * as false, so a flag stays off until putShared sets it.
 */
package uni.UNIAF9CAB0.util

import com.blankj.utilcode.util.SPUtils

/** Flags the app keeps between screens, stored with the app's preferences. */
object AppShared {
    /** Set once the invitation was shared to WeChat, until the invite dialog reports it. */
    const val isWxShare = "isWxShare"

    fun getShared(key: String): Boolean = SPUtils.getInstance().getBoolean(key, false)

    fun putShared(key: String, value: Boolean) = SPUtils.getInstance().put(key, value)
}
