/*
 * Renders a price result for pullActivity only while owner.isPirce is true, then starts a second
 * coupon query based on the old sum. When isPirce is false the result is dropped and only the
 * loading dialog closes. Loading and Error follow the same pattern as the other observers: a
 * progress dialog, or a toast of a non-empty message.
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

class PriceObserver<T>(
    private val activity: BaseActivity,
    private val owner: pullActivity,
) : Observer<T> {
    override fun onChanged(it: T) {
        when (val state = it as VmState<*>) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                val bean = state.data as pullPirceModel?

                if (owner.isPirce) {
                    // A zero, negative or missing discount hides the original price.
                    if ((bean?.discountsMone ?: 0.0) <= 0.0) {
                        owner.findViewById<TextView>(R.id.original_price).gone()
                        owner.findViewById<TextView>(R.id.price_total).text =
                            "" + bean?.salarySum + "元"
                    } else {
                        owner.findViewById<TextView>(R.id.original_price).visible()
                        owner.findViewById<TextView>(R.id.original_price).text =
                            bean?.salarySumOld + "元"
                        owner.findViewById<TextView>(R.id.original_price).paint.flags =
                            (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                        owner.findViewById<TextView>(R.id.price_total).text =
                            "" + bean?.salarySum + "元"
                    }

                    // Runs after both branches, so every accepted price result triggers a new
                    // coupon query; a null salarySumOld is sent as an empty string.
                    owner.viewModel.queryUserCoupon2(
                        bean?.salarySumOld ?: "",
                        1,
                    )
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
