package uni.UNIAF9CAB0.base

import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import android.net.Uri
import com.wsg.base.fragment.BaseFragment

/** The app's tab fragments. */
abstract class MyBaseFragment : BaseFragment() {

    /** A count the fragment shows (a list's total, a badge); read as a property or through getTotal/setTotal. */
    var total = 0
        @JvmName("totalValue") get
        @JvmName("totalValue") set

    fun getTotal() = total

    fun setTotal(value: Int) {
        total = value
    }

    /** Dials [phone] (the caller holds the call permission). */
    fun callPhone(phone: String) {
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
    }

    /** Gives [view] the status bar's height, so the page's top sits below it. */
    fun setHeadVisibility(view: View) {
        ImmersionBar.setTitleBar(this, view)
    }
}
