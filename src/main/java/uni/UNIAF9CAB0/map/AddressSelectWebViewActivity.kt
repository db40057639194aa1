/*
 * Fills the coordinate fields from app's stored location, lets the user pick a region through
 * cityUtils and type a detailed address, then checks everything on 确定. The checks run in order
 * (region, detail, coordinates), so only the first problem is toasted. The JSON carries longitude
 * under "dimension", while SelectAddressModel gets both coordinates as strings.
 */
package uni.UNIAF9CAB0.map

import android.widget.EditText
import android.widget.TextView
import com.wsg.base.ext.click
import com.wsg.base.ext.finish
import com.wsg.base.ext.showToast
import org.json.JSONObject
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.cityUtils

/**
 * Picks a work address: the region, the detailed address and its coordinates (no map service runs
 * here, so they are a form, starting at the device's location). 确定 hands the address back both
 * as JSON under "result" and as a SelectAddressModel under "selectAddressModel".
 */
class AddressSelectWebViewActivity : myBaseActivity() {
    /**
     * Starts empty, so 确定 before any region is picked fails the size check.
     */
    private var region = listOf<String>()

    override fun getLayoutID() = R.layout.address_select_activity

    override fun initView() {
        setWhiteTitle("选择地址")
        findViewById<EditText>(R.id.address_lat).setText(app.latitude.toString())
        findViewById<EditText>(R.id.address_lng).setText(app.longitude.toString())
    }

    override fun initListener() {
        findViewById<TextView>(R.id.address_region).click {
            cityUtils.showCityPop(this) {
                // The picker's text is split on single spaces. For example, "广东省 深圳市 南山区" gives
                // province, city and area. Fewer than three parts is rejected at 确定, and parts
                // after the third are ignored.
                region = it.toString().split(" ")
                findViewById<TextView>(R.id.address_region).text = it.toString()
            }
        }
        findViewById<TextView>(R.id.address_ok).click {
            val detail = findViewById<EditText>(R.id.address_detail).text.toString().trim()
            // Blank or non-numeric text becomes null and is rejected. For example, "22.54" is kept
            // as 22.54.
            val lat = findViewById<EditText>(R.id.address_lat).text.toString().toDoubleOrNull()
            val lng = findViewById<EditText>(R.id.address_lng).text.toString().toDoubleOrNull()
            when {
                region.size < 3 -> showToast("请选择所在地区")
                detail == "" -> showToast("请填写详细地址")
                lat == null || lng == null -> showToast("请填写经纬度")
                else -> finish(
                    "result" to JSONObject().put("province", region[0]).put("city", region[1]).put("area", region[2])
                        .put("latitude", lat).put("dimension", lng).put("detailAddress", detail).toString(),
                    "selectAddressModel" to SelectAddressModel(region[0], region[1], region[2], detail, lat.toString(), lng.toString()),
                )
            }
        }
    }
}
