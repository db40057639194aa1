/*
 * Installed as RxHttp's parameter-assembly hook in app.initHttp, so apply runs on each request and
 * returns the same Param with headers added.
 */
package uni.UNIAF9CAB0.app

import com.blankj.utilcode.util.SPUtils
import rxhttp.wrapper.callback.Function
import rxhttp.wrapper.param.Param
import uni.UNIAF9CAB0.utils.PhoneInfoUtils

// Adds the stored token and fixed client headers to every request.
internal object RxHttpParamFunction : Function<Param<*>, Param<*>> {
    override fun apply(param: Param<*>): Param<*> {
        // Read on every request, so a new or cleared token applies to the next call.
        val token = SPUtils.getInstance().getString("token")
        // Sends no token header when the stored value is empty or the literal text "null".
        if (token != "null" && token != "") {
            param.addHeader("token", token)
        }
        // These four headers go on every request, logged in or not, and phoneType is fetched from
        // PhoneInfoUtils each time.
        param.addHeader("platform", "5")
        param.addHeader("registerType", "1")
        param.addHeader("appType", "1")
        param.addHeader("phoneType", PhoneInfoUtils.getPhoneInfo())
        return param
    }
}
