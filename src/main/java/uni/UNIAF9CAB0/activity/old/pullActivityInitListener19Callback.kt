package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import uni.UNIAF9CAB0.R

class pullActivityInitListener19Callback(private val outer: pullActivityInitListener19) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // Expects three parts separated by single spaces; fewer than three throws
        // IndexOutOfBoundsException.
        val list = "$o".split(" ")
        outer.activity.model.province = list[0] //省
        outer.activity.model.city = list[1] //市
        outer.activity.model.area = list[2] //县/区
        val value=outer.activity.findViewById<TextView>(R.id.select_address2)
        value.text = "$o"
    }
}
