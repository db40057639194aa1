/*
 * Click handler for the second address row: opens the city popup and routes the chosen text to
 * FullTimeCityPickCallback.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View
import uni.UNIAF9CAB0.view.cityUtils

/**
 * 访问地址选择
 */
class FullTimeCityClickListener(val activity: pullActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The city popup returns "province city area" as one text.
        cityUtils.showCityPop(activity, FullTimeCityPickCallback(this))
    }
}
