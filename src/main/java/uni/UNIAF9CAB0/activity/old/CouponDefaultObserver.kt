/*
 * Reacts to coupon query states for pullActivity by showing a loading dialog during Loading and a
 * toast on Error. On Success it applies the first listed coupon: it writes id_2 and yhSize into
 * the owner, clears hydialog and starts calculation3, so the price is recomputed. An empty list
 * instead clears the coupon, shows the no-coupon hint and hides the original price.
 */
package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import androidx.lifecycle.Observer
import com.wsg.base.activity.BaseActivity
import com.wsg.base.ext.gone
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.couponsModel

class CouponDefaultObserver<T>(
    private val activity: BaseActivity,
    private val owner: pullActivity,
) : Observer<T> {
    override fun onChanged(it: T) {
        // Every emitted value must be a VmState; anything else throws ClassCastException here.
        when (val state = it as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                val bean = state.data as couponsModel?
                if (bean?.ok != null) {
                    if (bean.ok.size > 0) {
                        owner.yhSize = bean.ok.size
                        // Clearing hydialog makes CouponListObserver build a fresh dialog from the
                        // next coupon list.
                        owner.hydialog = null
                        owner.findViewById<TextView>(R.id.tv_yh_hint).text =
                            "推荐最大优惠-¥" + bean.ok[0].discountsMoney + "元"
                        owner.id_2 = bean.ok[0].id.toString()
                        // While isPirce is false, PriceObserver leaves the price labels alone when
                        // a result arrives.
                        owner.isPirce = false
                        owner.viewModel.calculation3(owner.model, owner.type, owner.id_2)
                    } else {
                        owner.findViewById<TextView>(R.id.tv_yh_hint).text = "暂无可用优惠券"
                        owner.id_2 = ""
                        owner.yhSize = 0
                        owner.findViewById<TextView>(R.id.original_price).gone()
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
