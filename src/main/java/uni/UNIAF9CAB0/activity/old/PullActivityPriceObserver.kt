/*
 * Turns a price quote into the pay dialog: each amount is copied from pullPirceModel into
 * pullActivity, with "" or "0" defaults when data is null, packed into a payPriceModel and shown.
 * The dialog's four callbacks write back into pullActivity and its model: confirming starts an
 * image upload or the publish request, the second opens the price page, and the last two record
 * the settlement and offline choices. The loading dialog closes once the pay dialog is shown.
 */
package uni.UNIAF9CAB0.activity.old

import androidx.lifecycle.Observer
import com.wsg.base.activity.BaseActivity
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.activity.openUserPriceXmlActivity
import uni.UNIAF9CAB0.model.payPriceModel
import uni.UNIAF9CAB0.model.pullPirceModel
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.view.payDialogUtils

class PullActivityPriceObserver<T>(private val baseActivity: BaseActivity, private val pullActivity: pullActivity): Observer<T> {
  override fun onChanged(o: T) {
    when (val state = o as VmState<pullPirceModel>) {
      is VmState.Loading -> {
        baseActivity.showLoadingDialog()
      }
      is VmState.Success -> {
        val data = state.data
        pullActivity.sum = data?.onLinePayAmount ?: ""
        pullActivity.onLinePayAmount = data?.offlinePayAmount ?: ""
        pullActivity.technicalString = data?.release ?: ""
        pullActivity.poundageString = data?.formalities ?: ""
        pullActivity.urgentString = data?.urgent ?: ""
        pullActivity.serveString = data?.serve ?: ""
        pullActivity.salaryString = data?.salarySumOld ?: "0"
        pullActivity.isOpen = data?.isMember ?: "0"
        val sumPayAmount = data?.sumPayAmount ?: "0"
        val s1 = priceUtils.subZeroAndDot(data?.discountsMone.toString())
        pullActivity.technicalDiscountStringAfter = data?.technicalDiscountStringAfter ?: ""
        pullActivity.poundageDiscountStringAfter = data?.poundageDiscountStringAfter ?: ""
        pullActivity.urgentDiscountStringAfter = data?.urgentDiscountStringAfter ?: ""
        pullActivity.serveDiscountStringAfter = data?.serveDiscountStringAfter ?: ""

        val model = payPriceModel(pullActivity.sum, pullActivity.onLinePayAmount, pullActivity.technicalString,
          pullActivity.poundageString, pullActivity.urgentString, pullActivity.serveString, pullActivity.salaryString,
          pullActivity.isOpen, pullActivity.technicalDiscountStringAfter, pullActivity.poundageDiscountStringAfter,
          pullActivity.urgentDiscountStringAfter, pullActivity.serveDiscountStringAfter, pullActivity.type,
          pullActivity.userBalance, sumPayAmount, s1)
        payDialogUtils.showPayDialog(
          pullActivity,
          model,
          {
            pullActivity.showLoadingDialog()
            // it is the payment class picked in the dialog, and PullActivityDefaultObserver takes
            // its password branch only when this is 1.
            pullActivity.mClass = it
            // For type 3, the settlement and offline fields are set to "月结" and 1, replacing any
            // earlier choice.
            if (pullActivity.type == 3){
              pullActivity.model.recruitKnot = "月结"
              pullActivity.model.recruitOffline = 1
            }
            // With images, only the first is passed to uploadImage here; with none, pullData is
            // called at once with upImageList as it stands.
            if (pullActivity.imgList.size > 0) {
              pullActivity.showLoadingDialog()
              pullActivity.uploadImage(pullActivity.imgList[0])
            } else {
              pullActivity.model.let {
                pullActivity.viewModel.pullData(it, pullActivity.type, pullActivity.upImageList, pullActivity.recruitId, pullActivity.id_2)
              }
            }
          },
          {
            val activity = pullActivity
            with(ActivityMessenger) {
              activity.startActivityForResult<openUserPriceXmlActivity>(*arrayOf()) {
                // initData reruns after the opened page returns a result.
                pullActivity.initData()
              }
            }
          },
          {
            pullActivity.recruitKnot = it
            pullActivity.model.recruitKnot = pullActivity.recruitKnot
          },
          {
            // Choosing an offline option sets mClass to 1, which sends the next success in
            // PullActivityDefaultObserver down the password path unless the confirm callback later
            // overwrites mClass.
            pullActivity.mClass = 1
            pullActivity.recruitOffline = it
            pullActivity.model.recruitOffline = pullActivity.recruitOffline
          }
        )

        baseActivity.dismissLoadingDialog()
      }
      is VmState.Error -> {
        if (state.error.errorMsg != "") {
          showToast(state.error.errorMsg)
        }
        baseActivity.dismissLoadingDialog()
      }
    }
  }
}
