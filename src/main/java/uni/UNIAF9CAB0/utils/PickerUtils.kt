/*
 * Fetches the region tree once per picker and shows a three-column linked picker over it,
 * reporting the choice as names and codes. The observer is attached before selectRegion is called
 * and removes itself on the first success or error, so later updates of the shared LiveData do not
 * reopen the picker. The context must be a LifecycleOwner, because it is cast to one to observe.
 */
package uni.UNIAF9CAB0.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener
import uni.UNIAF9CAB0.model.regionModel
import uni.UNIAF9CAB0.viewModel.dataViewModel

/**
 * The city and area picker: loads the regions through [viewModel] (set/selectRegion), then offers
 * province, city and area in linked columns. An area list starts with "全部", the whole city: then
 * the area handed on is the city and its code "". [onPick] gets province, city, area, city code
 * and area code.
 */
class PickerUtils(
    private val context: Context,
    private val viewModel: dataViewModel,
    private val onPick: (String, String, String, String, String) -> Unit,
) {
    init {
        viewModel.selectRegionData.observe(context as LifecycleOwner, object : Observer<VmState<MutableList<regionModel>>> {
            override fun onChanged(state: VmState<MutableList<regionModel>>) {
                when (state) {
                    is VmState.Success -> {
                        viewModel.selectRegionData.removeObserver(this)
                        // A success with no data still opens the picker, with empty columns.
                        show(state.data ?: mutableListOf())
                    }
                    is VmState.Error -> {
                        viewModel.selectRegionData.removeObserver(this)
                        showToast(state.error.errorMsg)
                    }
                    else -> {}
                }
            }
        })
        viewModel.selectRegion()
    }

    private fun show(provinces: List<regionModel>) {
        val whole = regionModel("", "全部")
        // Every city's area list gets the one shared whole entry first, so area index 0 always
        // means the whole city and real areas start at 1.
        val areas = provinces.map { p -> p.children.map { c -> listOf(whole) + c.children } }
        val picker = OptionsPickerBuilder(context, OnOptionsSelectListener { _, p, c, a ->
            val province = provinces[p]
            val city = province.children[c]
            val area = areas[p][c][a]
            // The check uses identity (===) rather than equality, so a real area that happens to
            // be named 全部 is still handed on as itself.
            onPick(province.name, city.name, if (area === whole) city.name else area.name, city.code, area.code)
            false
        }).build<String>()
        picker.setPicker(provinces.map { it.name }, provinces.map { p -> p.children.map { it.name } }, areas.map { p -> p.map { c -> c.map { it.name } } })
        picker.show()
    }
}
