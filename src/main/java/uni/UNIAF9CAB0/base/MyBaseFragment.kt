package uni.UNIAF9CAB0.base

import android.content.Intent
import android.net.Uri
import android.view.View
import com.gyf.immersionbar.ImmersionBar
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

    /** Makes [view], the top of the fragment's layout, as tall as the status bar over it. */
    fun setHeadVisibility(view: View) {
        ImmersionBar.setStatusBarView(this, view)
    }
}
