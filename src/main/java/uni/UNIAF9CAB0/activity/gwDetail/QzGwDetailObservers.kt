/*
 * Builds the LiveData observers for QzGwCustomDetailActivity's requests. All but enrollObserver go
 * through vmObserverLoading and pass only a success lambda. show copies the loaded job into
 * activity fields that the accept, share and address handlers read later. changed is the shared
 * step after any action succeeds, and enrolled adds the success dialog on top of it.
 * enrollObserver handles the states itself because the enrol dialog opened the loading dialog.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.widget.TextView
import androidx.lifecycle.Observer
import com.wsg.base.activity.BaseActivity
import com.wsg.base.ext.gone
import com.wsg.base.ext.showToast
import com.wsg.base.ext.visible
import com.wsg.base.state.VmState
import kotlinx.android.synthetic.main.qz_gw_custom_detail_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.EnrollRefreshModel
import uni.UNIAF9CAB0.model.homeRecruitDetailModel
import uni.UNIAF9CAB0.view.EnrollSuccessDialog

// The job detail's observers: each request's result as the detail shows it. After the user's
// state on the job changes, the detail is loaded again and the home list hears of it
// (updateHomeSingleData).

/** The job fills the screen and the fields the actions read; the buttons follow the user's state on it. */
fun detailObserver(base: BaseActivity, activity: QzGwCustomDetailActivity) =
    base.vmObserverLoading<homeRecruitDetailModel?>(base) { data -> data?.let { activity.show(it) } }

private fun QzGwCustomDetailActivity.show(data: homeRecruitDetailModel) {
    userPhone = data.recruitPhone
    jobSeekersId = data.recruiterId
    vip = data.vip
    // An empty orderId is stored as null, so an empty string never reaches the actions.
    orderId = data.orderId.ifEmpty { null }
    orders = data.orders
    userRegisterPhone = data.userRegisterPhone
    shareDesc = data.recruitTitle
    eLat = data.latitude
    eLng = data.longitude
    // workCity and detailed are joined with no separator; the same text feeds the address label
    // and navigation.
    endWorkAddress = data.workCity + data.detailed
    tv_title.text = data.recruitTitle
    // A job with recruitType "3" shows salary and others show totalSalaryTime; when the chosen one
    // is null, "面议" is shown.
    tv_salary.text = if (data.recruitType == "3") data.salary ?: "面议" else data.totalSalaryTime ?: "面议"
    tv_content.text = data.recruitContent
    tv_address_detail.text = endWorkAddress
    tv_js.text = data.companyName
    // showCompanyInfo gets true only when companyName is non-empty.
    showCompanyInfo(data.companyName != "")
    img_sc.setImageResource(if (data.isCollect == 1) R.mipmap.gw_collect_select else R.mipmap.gw_collect_unselect)
    // recruitOffline 1 takes sign-ups, 0 orders; a full-time job takes resumes.
    val signUp = data.recruitOffline == 1
    // Checks run in order and the first match wins. A recruitType "3" job never shows order or
    // sign-up labels, and a full job the user already joined shows the joined label, not the full
    // one. Only 投递简历, 我要报名 and 我要接单 match EnrollActionListener's cases; for a logged-in user, the
    // other labels leave a tap without effect.
    findViewById<TextView>(R.id.tv_accept).text = when {
        data.recruitType == "3" -> if (data.isCastResume == 1) "已投递" else "投递简历"
        data.orders == "1" -> if (signUp) "已报名" else "已接单"
        data.isRecruitFull == "1" -> "已招满"
        signUp -> "我要报名"
        else -> "我要接单"
    }
    tv_cancer.text = if (signUp) "取消报名" else "取消接单"
    // The cancel area is visible only while orders is "1".
    if (data.orders == "1") rr_accept_on.visible() else rr_accept_on.gone()
}

/**
 * Shows the message, requests the detail again by recruitId, then updates the home list.
 */
private fun QzGwCustomDetailActivity.changed(message: String) {
    showToast(message)
    viewModel.homeRecruitDetail(recruitId)
    updateHomeSingleData()
}

private fun QzGwCustomDetailActivity.enrolled(data: EnrollRefreshModel?) {
    // A type of "3" means a resume was sent; any other type, or null data, gets the sign-up
    // message.
    changed(if (data?.type == "3") "投递简历成功" else "报名成功")
    // Replaces any stored success dialog; its callback runs shareClick.
    enrollSuccessDialog = EnrollSuccessDialog(mContext, data) { shareClick() }
    enrollSuccessDialog?.show()
}

/** Collecting: the job is collected (1) or dropped (0). */
fun collectObserver(base: BaseActivity, activity: QzGwCustomDetailActivity) =
    base.vmObserverLoading<Int?>(base) { activity.changed(if (it == 1) "收藏成功" else "已取消收藏") }

/** The resume went to the job. */
fun castResumeObserver(base: BaseActivity, activity: QzGwCustomDetailActivity) =
    base.vmObserverLoading<EnrollRefreshModel?>(base) { activity.enrolled(it) }

/** The sign-up was withdrawn. */
fun cancelEnrollObserver(base: BaseActivity, activity: QzGwCustomDetailActivity) =
    base.vmObserverLoading<Any?>(base) { activity.changed("已取消报名") }

/** The order was cancelled. */
fun cancelOrderObserver(base: BaseActivity, activity: QzGwCustomDetailActivity) =
    base.vmObserverLoading<Any?>(base) { activity.changed("已取消接单") }

/** The order was taken. */
fun takeOrderObserver(base: BaseActivity, activity: QzGwCustomDetailActivity) =
    base.vmObserverLoading<Any?>(base) { activity.changed("接单成功") }

/** The call was reported. */
fun callReportObserver(activity: QzGwCustomDetailActivity) = activity.vmObserverLoading<Any?>(activity) {}

/**
 * The sign-up (the enrol dialog showed the loading dialog): done, the enrol dialog closes and the
 * success dialog shows; refused, the message shows and the enrol dialog stays for another try.
 */
fun enrollObserver(base: BaseActivity, activity: QzGwCustomDetailActivity) = Observer<VmState<EnrollRefreshModel>> { state ->
    when (state) {
        is VmState.Success -> {
            // Both outcomes close the loading dialog that the enrol dialog opened before sending.
            base.dismissLoadingDialog()
            activity.startEnrollDialog?.dismissDialog()
            activity.enrolled(state.data)
        }
        is VmState.Error -> {
            base.dismissLoadingDialog()
            // An empty errorMsg shows no toast.
            if (state.error.errorMsg != "") showToast(state.error.errorMsg)
        }
        else -> {}
    }
}
