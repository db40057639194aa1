/*
 * Splits the city popup's text into model.province, city and area, and shows the whole text in
 * select_address, the row without the "2" suffix.
 */
package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import uni.UNIAF9CAB0.R

class PartTimeCityPickCallback(private val outer: PartTimeCityClickListener) : (Any?) -> Unit {
    override fun invoke(address: Any?) {
        // Expects three parts separated by single spaces; fewer than three throws
        // IndexOutOfBoundsException.
        val list = "$address".split(" ")
        outer.activity.model.province = list[0] //省
        outer.activity.model.city = list[1] //市
        outer.activity.model.area = list[2] //县/区
        val label=outer.activity.findViewById<TextView>(R.id.select_address)
        // For "P C", province and city are written before list[2] throws, and the label keeps its
        // old text.
        label.text = "$address"
    }
}
