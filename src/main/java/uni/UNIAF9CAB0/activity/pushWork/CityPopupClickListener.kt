/*
 * Uses the same popup and result handling as CityPickClickListener; it creates a new
 * CityPickClickListener only because CityPickCallback reaches the activity through one.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import uni.UNIAF9CAB0.view.cityUtils

/**
 * Opens the city picker popup, implemented as a View.OnClickListener rather than a function type.
 */
@JvmSuppressWildcards
internal class CityPopupClickListener(val activity: PushWorkActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        cityUtils.showCityPop(activity, CityPickCallback(CityPickClickListener(activity)))
    }
}
