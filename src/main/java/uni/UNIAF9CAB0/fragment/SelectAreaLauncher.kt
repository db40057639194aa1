/*
 * Opens SelectAreaActivity for a result with the fragment's current location as extras. It writes
 * the chosen city, province and area back into the fragment and its viewModel.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import com.wsg.base.ext.ActivityMessenger
import uni.UNIAF9CAB0.activity.SelectAreaActivity
import uni.UNIAF9CAB0.app.app

/**
 * 携带参数打开[SelectAreaActivity]
 */
internal class SelectAreaLauncher(val fragment: homeQzFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        // Each pair becomes an extra; defaultCityCode comes from the app-wide cityCode rather than
        // the fragment.
        val args = arrayOf(
            "city" to fragment.city,
            "province" to fragment.province,
            "cityCode" to fragment.mCityCode,
            "areaCode" to fragment.mAreaCode,
            "areaName" to fragment.mAreaName,
            "defaultCityCode" to app.cityCode
        )
        // Nothing opens when the fragment is not attached to an activity.
        fragment.activity?.let {
            ActivityMessenger.startActivityForResult(
                it,
                SelectAreaActivity::class.java,
                *args
            ) { intent ->
                if (intent?.getStringExtra("adCode") != null && intent.getStringExtra("province") != null && intent.getStringExtra(
                        "city"
                    ) != null
                ) {
                    // Fields change only when adCode, province and city are all non-null; areaName
                    // is not checked and may be stored as null. Note that adCode is saved into
                    // mAreaCode.
                    fragment.city = intent.getStringExtra("city")
                    fragment.province = intent.getStringExtra("province")
                    fragment.mAreaCode = intent.getStringExtra("adCode")
                    fragment.mAreaName = intent.getStringExtra("areaName")
                    // Setting the observable fields updates whatever views are bound to the area
                    // and city names.
                    fragment.viewModel.areaName.set(fragment.mAreaName)
                    fragment.viewModel.cityName.set(fragment.city)
                }
            }
        }
    }
}
