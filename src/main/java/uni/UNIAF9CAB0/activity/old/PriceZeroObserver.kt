/*
 * Renders a price result for pullActivity and resets the coupon dialog. With no positive discount
 * it shows only the total, hides the original price, shows the no-usable-coupon hint and clears
 * id_2. With a discount it shows the struck-through old sum beside the total.
 */
package uni.UNIAF9CAB0.activity.old

import android.graphics.Paint
import android.widget.TextView
import androidx.lifecycle.Observer
import com.wsg.base.activity.BaseActivity
import com.wsg.base.ext.gone
import com.wsg.base.ext.showToast
import com.wsg.base.ext.visible
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.pullPirceModel

class PriceZeroObserver<T>(
    private val activity: BaseActivity,
    private val owner: pullActivity,
) : Observer<T> {
    override fun onChanged(it: T) {
        when (val state = it as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                val bean = state.data as pullPirceModel?
                if ((bean?.discountsMone ?: 0.0) <= 0.0) {
                    owner.findViewById<TextView>(R.id.price_total).text = "" + bean?.salarySum + "元"
                    owner.findViewById<TextView>(R.id.original_price).gone()
                    owner.findViewById<TextView>(R.id.tv_yh_hint).text = "暂无可用优惠券"
                    owner.id_2 = ""
                } else {
                    owner.findViewById<TextView>(R.id.original_price).visible()
                    owner.findViewById<TextView>(R.id.original_price).text =
                        bean?.salarySumOld + "元"
                    owner.findViewById<TextView>(R.id.original_price).paint.flags =
                        (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                    owner.findViewById<TextView>(R.id.price_total).text = "" + bean?.salarySum + "元"
                }
                // Runs on every Success, so the next coupon list builds a new hyListDialog instead
                // of reshowing the old one.
                owner.hydialog = null
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message skips the toast, but the loading dialog is still dismissed.
                if (state.error.errorMsg != "") {
                    state.error.errorMsg.showToast()
                }
                activity.dismissLoadingDialog()
            }
        }
    }
}
