// Stand-in for the region picker (com.linxz.addresspicker), which is not served: a list screen
// that walks province, city, district and street through the regions it holds, and returns the
// four picks as the extras "province", "city", "country" and "street".
package com.linxz.addresspicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.linxz.addresspicker.model.AddressListBean

class AddressPickerSimpleActivity : Activity() {
    private val picked = mutableListOf<AddressListBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        setContentView(list)
        show(list, REGIONS)
    }

    private fun show(list: ListView, regions: List<AddressListBean>) {
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, regions.map { it.name })
        list.setOnItemClickListener { _, _, position, _ ->
            val region = regions[position]
            picked += region
            if (region.children.isNotEmpty()) {
                show(list, region.children)
            } else {
                val data = Intent()
                listOf("province", "city", "country", "street").zip(picked).forEach { (key, bean) ->
                    data.putExtra(key, AddressListBean(bean.id, bean.name))
                }
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0x0A11

        fun launch(activity: Activity) {
            activity.startActivityForResult(Intent(activity, AddressPickerSimpleActivity::class.java), REQUEST_CODE)
        }

        private fun region(id: Int, name: String, vararg children: AddressListBean) = AddressListBean(id, name, children.toList())

        private val REGIONS = listOf(
            region(440000, "广东省",
                region(440100, "广州市",
                    region(440106, "天河区", region(440106001, "石牌街道"), region(440106002, "五山街道")),
                    region(440104, "越秀区", region(440104001, "北京街道"), region(440104002, "人民街道"))),
                region(440300, "深圳市",
                    region(440305, "南山区", region(440305001, "南头街道"), region(440305002, "粤海街道")))),
            region(330000, "浙江省",
                region(330100, "杭州市",
                    region(330106, "西湖区", region(330106001, "北山街道"), region(330106002, "西溪街道")))),
        )
    }
}
