/*
 * Receives the reply to a launch made for PushWorkActivityInitListener31, copies an "orderId"
 * extra into that listener's activity, then detaches the ghost fragment.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.wsg.base.ext.GhostFragment

@JvmSuppressWildcards
class PushWorkActivityInitListener31Result(private val activity: FragmentActivity, private val fragment: GhostFragment, private val intent: Intent, private val listener: PushWorkActivityInitListener31) : (Intent?) -> Unit {
    override fun invoke(it: Intent?) {
        //1.获取返回值 mOrderId
        val orderId = it?.getStringExtra("orderId")

        //2.传递给 mOrderId
        if (orderId != null && orderId != "") {
            listener.activity.mOrderId = orderId
        }
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()

    }
}
