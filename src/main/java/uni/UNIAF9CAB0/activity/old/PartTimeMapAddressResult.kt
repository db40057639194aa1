/*
 * Copies the address picked on the map page into the pull form's unsuffixed fields, then removes
 * the headless fragment that delivered it. With a model present it sets province, city and area,
 * and shows them joined by spaces in select_address. It also puts the place name into
 * pull_detailed_address and stores lat and lng as doubles. The fragment removal runs whatever the
 * page returned.
 */
package uni.UNIAF9CAB0.activity.old

import android.content.Intent
import android.widget.TextView
import com.wsg.base.ext.GhostFragment
import com.wsg.base.ui.clearableEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.map.SelectAddressModel

class PartTimeMapAddressResult(
    private val outer: PartTimeMapAddressClickListener,
    private val fragment: GhostFragment
) : (Intent?) -> Unit {
    override fun invoke(it: Intent?) {
        if (it != null) {
            // The key must match the one the address page puts its result under.
            val model: SelectAddressModel? = it.getParcelableExtra("selectAddressModel")
            // A null intent or model leaves all fields untouched; only the fragment removal below
            // runs.
            if (model != null) {
                outer.activity.model.province = model.province //省
                outer.activity.model.city = model.city //市
                outer.activity.model.area = model.area  //县/区
                // Writes the views without the "2" suffix, while the start-point result writes the
                // suffixed ones.
                outer.activity.findViewById<TextView>(R.id.select_address).text = "${outer.activity.model.province} ${outer.activity.model.city} ${outer.activity.model.area}"
                val detailedAddress: clearableEditText = outer.activity.findViewById(R.id.pull_detailed_address)
                // The place name overwrites any text already typed into the detailed-address box.
                detailedAddress.setText(model.name)
                // These share province, city, area and coordinates with the other address pickers,
                // so the last result overwrites earlier ones.
                outer.activity.model.latitude = model.lat.toDouble()     // 纬度
                outer.activity.model.longitude = model.lng.toDouble()     // 经度
            }
        }
        // The headless fragment is removed even when the page returns nothing, so repeated clicks
        // don't pile up fragments.
        outer.activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
