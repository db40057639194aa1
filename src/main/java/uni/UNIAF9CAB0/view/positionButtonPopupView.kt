/*
 * Shows the industries in a bottom popup list with its confirm button hidden, so one tap both
 * selects and closes.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.postionLeftAdpter
import uni.UNIAF9CAB0.model.positionModel

/** A list of industries: the tapped one and its position go to [onPick]. */
class positionButtonPopupView(context: Context, private val list: List<positionModel>, private val onPick: (positionModel, Int) -> Unit) :
    BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.list_button_dialog

    override fun onCreate() {
        // The adapter gets a copy of the list, and the callback's item is read from the original
        // list by the same index.
        val adapter = postionLeftAdpter(list.toMutableList())
        findViewById<RecyclerView>(R.id.dialog_list).apply { layoutManager = LinearLayoutManager(context) }.adapter = adapter
        findViewById<View>(R.id.dialog_ok).visibility = View.GONE
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectPosition(position)
            dismiss()
            // position is the row's index in list, for example 0 for the first industry.
            onPick(list[position], position)
        }
    }
}
