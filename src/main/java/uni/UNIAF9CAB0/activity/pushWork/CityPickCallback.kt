/*
 * Takes the popup's result as any object and splits its text on spaces into commitModel's
 * province, city and area. Both address views show the whole text.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView
import uni.UNIAF9CAB0.R

@JvmSuppressWildcards
internal class CityPickCallback(private val listener: CityPickClickListener) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // "province city area", separated by spaces
        val split = it.toString().split(" ")
        // Needs at least three space-separated parts, or indexing throws. Parts beyond the third
        // are dropped.
        listener.activity.commitModel.province = split[0]
        // For example, "A B C" sets province A, city B and area C.
        listener.activity.commitModel.city = split[1]
        listener.activity.commitModel.area = split[2]

        // Both address views show the full, unsplit text.
        listener.activity.findViewById<TextView>(R.id.select_address).text = it.toString()
        listener.activity.findViewById<TextView>(R.id.select_address2).text = it.toString()
    }
}
