/*
 * Serves PushJobDetailActivity. RecruitDetailObserver copies the detail reply into the screen's
 * fields, its commitModel and its views, and sets which actions show. PushCancelRecruitUtils then
 * picks cancel or take-down from the isTakeDown value stored there. That reply goes to
 * PushCancelObserver, which toasts, calls updateData and requests the detail again, so the status
 * and buttons refresh through the first observer. AddressDetailUtils opens the work address
 * through a geo intent.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.MessageDialog
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R

/** Fills the published job's detail: what the screen keeps, its labels, and which actions it offers. */
class RecruitDetailObserver(private val activity: PushJobDetailActivity) : Observer<VmState<Any?>> {
    override fun onChanged(state: VmState<Any?>) {
        when (state) {
            is VmState.Loading -> {}
            is VmState.Error -> if (state.error.errorMsg != "") showToast(state.error.errorMsg)
            is VmState.Success -> {
                // A reply whose data is not a map changes nothing.
                val data = state.data as? Map<*, *> ?: return
                // A missing or null key reads as "", so a missing recruitNum still shows "人".
                fun str(key: String) = data[key]?.toString() ?: ""
                activity.apply {
                    recruitType = str("recruitType")
                    recruitTitle = str("recruitTitle")
                    recruitTitlePosition = str("positionName")
                    recruitNum = str("recruitNum") + "人"
                    // recruitType "1" with wage "200" gives "200元"; other types show the bare
                    // number.
                    recruitWage = str("recruitWage") + if (recruitType == "1") "元" else ""
                    detailed = str("detailed")
                    // Missing or unparseable coordinates become 0.0; the longitude comes from
                    // "dimension".
                    eLat = str("latitude").toDoubleOrNull() ?: 0.0
                    eLng = str("dimension").toDoubleOrNull() ?: 0.0
                    isTakeDown = str("isTakeDown")
                    commitModel.type = recruitType
                    commitModel.title = recruitTitle
                    commitModel.totalPrice = str("totalPrice")
                    // Set only after the fields above are filled.
                    isRequestData = true
                    findViewById<TextView>(R.id.tv_title).text = recruitTitle
                    findViewById<TextView>(R.id.tv_position).text = recruitTitlePosition
                    findViewById<TextView>(R.id.tv_num).text = recruitNum
                    findViewById<TextView>(R.id.tv_wage).text = recruitWage
                    findViewById<TextView>(R.id.tv_content).text = str("content")
                    findViewById<TextView>(R.id.tv_address_detail).text = detailed
                    val status = str("status")
                    // Any other status, a missing one included, shows "已下架".
                    findViewById<TextView>(R.id.tv_status).text = when (status) {
                        "1" -> "待支付"
                        "2" -> "招工中"
                        "3" -> "已取消"
                        else -> "已下架"
                    }
                    // Status "1" shows pay and cancel, "2" shows only cancel, and anything else
                    // shows neither.
                    findViewById<View>(R.id.rr_pay).visibility = if (status == "1") View.VISIBLE else View.GONE
                    findViewById<View>(R.id.rr_cancer).visibility = if (status == "1" || status == "2") View.VISIBLE else View.GONE
                    // The same isTakeDown value picks the dialog text and the request in
                    // PushCancelRecruitUtils.
                    findViewById<TextView>(R.id.tv_cancer).text = if (isTakeDown == "1") "下架" else "取消发布"
                }
            }
        }
    }
}

/** After a cancel or take-down: says so, tells the lists and reloads the detail. */
open class PushCancelObserver(private val activity: PushJobDetailActivity, private val done: String = "取消成功") :
    Observer<VmState<Any?>> {
    override fun onChanged(state: VmState<Any?>) {
        when (state) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Error -> {
                activity.dismissLoadingDialog()
                if (state.error.errorMsg != "") showToast(state.error.errorMsg)
            }
            is VmState.Success -> {
                activity.dismissLoadingDialog()
                showToast(done)
                activity.updateData()
                // The reloaded detail reaches RecruitDetailObserver, which updates the status and
                // buttons.
                activity.viewModel.recruitDetail(activity.recruitId)
            }
        }
    }
}

/**
 * Only the success toast differs from a cancel.
 */
class TakeDownObserver(activity: PushJobDetailActivity) : PushCancelObserver(activity, "下架成功")

/** Cancels a job still waiting for payment, or takes down one that is recruiting, once confirmed. */
object PushCancelRecruitUtils {
    fun onClick(recruitId: String, activity: PushJobDetailActivity) {
        // Any value other than "1" takes the cancel path.
        val takeDown = activity.isTakeDown == "1"
        MessageDialog.build().setTitle("提示").setMessage(if (takeDown) "确定下架该招工吗？" else "确定取消该招工吗？")
            .setOkButton("确定") { _, _ ->
                if (takeDown) activity.viewModel.takeDownRecruit(recruitId) else activity.viewModel.pushCancelRecruit(recruitId)
                false
            }
            .setCancelButton("取消")
            .show()
    }
}

/** Navigates to the work address in the map app the user picks. */
object AddressDetailUtils {
    fun onClick(detailed: String, lng: Double, lat: Double) {
        // With no activity on top, nothing opens.
        val activity = ActivityUtils.getTopActivity() ?: return
        // Each item sends a geo intent: lat 30.5 and lng 114.3 give "geo:30.5,114.3?q=" plus the
        // encoded address, and the system picks the app that handles it.
        BottomMenu.show(arrayOf("高德地图", "百度地图")).setOnMenuItemClickListener { _, _, _ ->
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=" + Uri.encode(detailed))))
            false
        }
    }
}
