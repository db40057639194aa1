/*
 * Holds a fixed region table and shows it in a linked options picker. Both public entries go
 * through pick. It feeds in the province names, each province's city names and, for three levels
 * only, each city's districts. It then turns the picked indexes back into names from the same
 * table.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener

/** The region pickers: province, city and district in linked columns. */
object cityUtils {
    private val regions = listOf(
        "广东省" to listOf("广州市" to listOf("天河区", "越秀区", "海珠区"), "深圳市" to listOf("南山区", "福田区", "宝安区")),
        "浙江省" to listOf("杭州市" to listOf("西湖区", "上城区"), "宁波市" to listOf("海曙区", "鄞州区")),
        "北京市" to listOf("北京市" to listOf("东城区", "朝阳区", "海淀区")),
    )

    private fun pick(activity: Activity, levels: Int, onPick: (Int, Int, Int) -> Unit) {
        val picker = OptionsPickerBuilder(activity, OnOptionsSelectListener { _, p, c, d ->
            onPick(p, c, d)
            false
        }).build<String>()
        picker.setPicker(
            regions.map { it.first },
            regions.map { p -> p.second.map { it.first } },
            if (levels == 3) regions.map { p -> p.second.map { it.second } } else null,
        )
        picker.show()
    }

    /** Hands on "province city district". */
    fun showCityPop(activity: Activity, onPick: (Any?) -> Unit) = pick(activity, 3) { p, c, d ->
        val (province, cities) = regions[p]
        // Example: indexes 0, 1, 2 give "广东省 深圳市 宝安区".
        onPick("$province ${cities[c].first} ${cities[c].second[d]}")
    }

    /**
     * The district column is null here, so the third index is ignored.
     */
    fun showProvinceCityPop(activity: Activity, onPick: (String?, String?) -> Unit) = pick(activity, 2) { p, c, _ ->
        onPick(regions[p].first, regions[p].second[c].first)
    }
}
