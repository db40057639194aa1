/*
 * Turns a coupon query result into the coupon picker for pullActivity. The first Success builds a
 * hyListDialog with the first coupon preselected and keeps it in owner.hydialog. Later results
 * only reshow that dialog until another observer resets it to null. Picking a coupon, or none,
 * updates id_2, isOkYh and the hint, sets isPirce and starts calculation4 so the price is
 * recomputed.
 */
package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import androidx.lifecycle.Observer
import com.wsg.base.activity.BaseActivity
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.couponsModel
import uni.UNIAF9CAB0.view.hyListDialog

class CouponListObserver<T>(
    private val activity: BaseActivity,
    private val owner: pullActivity,
) : Observer<T> {
    override fun onChanged(it: T) {
        when (val state = it as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                val bean = state.data as couponsModel?
                if (bean != null) {
                    // While a dialog exists the new bean is ignored, so a changed coupon list
                    // appears only after hydialog is reset.
                    if (owner.hydialog == null) {
                        if (bean.ok.size > 0) {
                            owner.yhSize = bean.ok.size
                            bean.ok[0].apply {
                                // Marks the first coupon as selected so the dialog opens with it
                                // chosen.
                                this.select = true
                            }
                            owner.hydialog = hyListDialog(owner, bean, {
                                // A null callback argument means no coupon: id_2 becomes empty and
                                // both price and hint labels are blanked.
                                if (it == null) {
                                    owner.isOkYh = false
                                    owner.id_2 = ""
                                    owner.findViewById<TextView>(R.id.original_price).text = ""
                                    owner.findViewById<TextView>(R.id.tv_yh_hint).text = ""
                                } else {
                                    owner.isOkYh = true
                                    owner.id_2 = it.id.toString()
                                    it.select = true
                                    owner.findViewById<TextView>(R.id.tv_yh_hint).text = "已选择优惠-¥" + it.discountsMoney + "元"
                                }
                                // Setting isPirce to true enables PriceObserver's label update and
                                // its follow-up coupon query.
                                owner.isPirce = true
                                owner.viewModel.calculation4(
                                    owner.model,
                                    owner.type,
                                    owner.id_2,
                                )
                            })

                            owner.hydialog?.showDialog()
                        } else {
                            owner.yhSize = 0
                            owner.id_2 = ""
                            owner.findViewById<TextView>(R.id.tv_yh_hint).text = "暂无可用优惠券"
                        }
                    } else {
                        owner.hydialog?.showDialog()
                    }
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (state.error.errorMsg != "") {
                    state.error.errorMsg.showToast()
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
