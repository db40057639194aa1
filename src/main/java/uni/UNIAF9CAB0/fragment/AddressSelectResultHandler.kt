/*
 * Receives the address picker's result. When the result carries a SelectAddressModel, it restarts
 * the home query at page 1 with type 2, clears old data, stores the chosen coordinates and reloads
 * through getHomeGW.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.wsg.base.ext.GhostFragment
import uni.UNIAF9CAB0.map.SelectAddressModel

internal class AddressSelectResultHandler(private val activity: FragmentActivity, private val fragment: GhostFragment, private val intent: Intent, private val listener: AddressSelectClickListener) : Function1<android.content.Intent?, kotlin.Unit> {

    override fun invoke(data: android.content.Intent?) {
        if (data != null) {
            val model = data.getParcelableExtra<SelectAddressModel>("selectAddressModel")
            if (model != null) {
                listener.fragment.homeModel.page = 1
                listener.fragment.homeModel.type = 2
                listener.fragment.clearHomeSortData()
                listener.fragment.clearGwData()
                listener.fragment.homeModel.userLatitude = model.lat.toDouble()
                listener.fragment.homeModel.userLongitude = model.lng.toDouble()
                listener.fragment.getHomeGW()
            }
        }
        // Removal runs even when data or the model is null, so the ghost fragment is always
        // detached.
        activity
            .supportFragmentManager
            .beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }

}
