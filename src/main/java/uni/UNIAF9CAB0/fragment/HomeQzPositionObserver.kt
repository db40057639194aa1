/*
 * Turns view-model states from a position lookup into UI work. Loading shows the BaseFragment's
 * dialog. Success copies the location into the app-wide fields and homeQzFragment, then reloads
 * its data. Error toasts any message, and both Success and Error end by dismissing the dialog.
 */
package uni.UNIAF9CAB0.fragment

import android.widget.TextView
import androidx.lifecycle.Observer
import com.wsg.base.ext.showToast
import com.wsg.base.fragment.BaseFragment
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.SearchPositionModel

internal class HomeQzPositionObserver<T>(
    private val fragment: BaseFragment,
    private val homeFragment: homeQzFragment,
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> fragment.showLoadingDialog()
            is VmState.Success<*> -> {
                // Null data skips every update; non-null data of another type throws
                // ClassCastException.
                val model = t.data as SearchPositionModel?
                if (model != null) {
                    app.cityName = model.city
                    app.areaName = model.district
                    app.townName = model.town ?: ""
                    app.cityCode = model.cityCode
                    app.areaCode = model.districtCode
                    app.townCode = model.townId ?: ""
                    // Only city and area reach the fragment; town is kept app-wide only.
                    homeFragment.mCityName = app.cityName
                    homeFragment.mAreaName = app.areaName
                    homeFragment.mCityCode = app.cityCode
                    homeFragment.mAreaCode = app.areaCode
                    homeFragment.view!!.findViewById<TextView>(R.id.tv_position).text =
                        "${app.cityName}.${app.areaName}"
                    // The codes go into homeModel before getData so the reload uses the new
                    // location.
                    homeFragment.homeModel.city = homeFragment.mCityCode
                    homeFragment.homeModel.area = homeFragment.mAreaCode
                    homeFragment.getData()
                }
                fragment.dismissLoadingDialog()
            }

            is VmState.Error -> {
                // An empty message shows no toast, but the dialog still closes.
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }

            else -> {}
        }
    }
}
