/*
 * Opens the city popup and hands the picked text to a CityPickCallback, which writes it into the
 * activity's commitModel.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import uni.UNIAF9CAB0.view.cityUtils

/**
 * Click handler that opens the city picker popup from cityUtils.
 */
@JvmSuppressWildcards
internal class CityPickClickListener(val activity: PushWorkActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        cityUtils.showCityPop(activity, CityPickCallback(this))
    }
}
