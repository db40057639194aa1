/*
 * Loads every town row of the city through dataViewModel, reduces the rows to one per districtCode
 * for the area list, and on an area tap fills a town list from the same rows. The adapter's
 * mAreaCode marks the chosen area. A town tap builds a SelectAddressDataModel from the chosen area
 * and town and finishes.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wsg.base.ext.finish
import com.wsg.base.ext.vmObserverLoading
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.SelectAreaAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.SearchPositionModel
import uni.UNIAF9CAB0.model.SelectAddressDataModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

/**
 * Picks an area of the city ("cityCode", "city"; the current "areaCode" is marked), then one of
 * its towns or the whole area; hands the pick back as "addressModel".
 */
class SelectAreaTownActivity : myBaseActivity() {
    private lateinit var viewModel: dataViewModel
    private var city = ""
    private var cityCode = ""
    /**
     * Every row from the last response; showTowns filters it by area.
     */
    private var towns = listOf<SearchPositionModel>()
    private var area: SearchPositionModel? = null
    private val areaAdapter = SelectAreaAdapter(mutableListOf())

    override fun getLayoutID() = R.layout.select_area_town

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[dataViewModel::class.java]
    }

    override fun getBundleExtras(extras: Bundle?) {
        city = extras?.getString("city") ?: ""
        // An absent or empty cityCode falls back to defaultCityCode, then to an empty string.
        cityCode = extras?.getString("cityCode")?.takeIf { it != "" } ?: extras?.getString("defaultCityCode") ?: ""
        areaAdapter.mAreaCode = extras?.getString("areaCode") ?: ""
    }

    override fun initView() {
        setWhiteTitle("选择区域")
    }

    override fun initData() {
        viewModel.districtsData.observe(this, vmObserverLoading {
            // distinctBy keeps the first row of each districtCode, so each area row is whichever
            // town row came first.
            onSuccess = { list ->
                towns = list
                val areas = list.distinctBy { it.districtCode }
                findViewById<RecyclerView>(R.id.area_list).apply { layoutManager = LinearLayoutManager(context) }.adapter = areaAdapter
                areaAdapter.setList(areas)
                areaAdapter.setOnItemClickListener { _, _, i ->
                    areaAdapter.mAreaCode = areas[i].districtCode
                    // Redraws every row so the previous mark is cleared.
                    areaAdapter.notifyDataSetChanged()
                    showTowns(areas[i])
                }
            }
        })
        // The request goes out only after the observer is attached.
        viewModel.getDistrictsByCityCode(cityCode)
    }

    private fun showTowns(picked: SearchPositionModel) {
        area = picked
        // Rows with a null town are left out, so an area without towns offers only the whole-area
        // entry.
        val inArea = towns.filter { it.districtCode == picked.districtCode && it.town != null }
        findViewById<ListView>(R.id.town_list).apply {
            adapter = ArrayAdapter(this@SelectAreaTownActivity, android.R.layout.simple_list_item_1, listOf("全部") + inArea.map { it.town })
            setOnItemClickListener { _, _, i, _ ->
                val town = inArea.getOrNull(i - 1)
                // Position 0 is the whole-area entry: getOrNull(-1) gives null, and town and
                // townId go back empty. Position 3 gives inArea[2]. An empty city on the row falls
                // back to the city extra.
                finish("addressModel" to SelectAddressDataModel(picked.city.ifEmpty { city }, cityCode, picked.district,
                    picked.districtCode, town?.town ?: "", town?.townId ?: ""))
            }
        }
    }
}
