package uni.UNIAF9CAB0.base

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.wsg.base.activity.BaseActivity
import com.wsg.base.ext.click
import com.umeng.umverify.UMVerifyHelper
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.SmsTimeUtils

/**
 * The app's screens: the layout sits below a title bar (back, title, right action).
 */
abstract class myBaseActivity : BaseActivity() {

    override fun setContentView(layoutResID: Int) {
        val root = LayoutInflater.from(this).inflate(R.layout.base_activity, null)
        LayoutInflater.from(this).inflate(layoutResID, root.findViewById<FrameLayout>(R.id.base_content), true)
        super.setContentView(root)
        findViewById<View>(R.id.base_back).click { finish() }
        findViewById<View>(R.id.base_right).click { rightClick() }
    }

    /** The title bar's right action. */
    open fun rightClick() {}

    fun setHeadVisibility(visibility: Int) {
        findViewById<View>(R.id.base_header).visibility = visibility
    }

    fun setWhiteTitle(title: String) {
        findViewById<View>(R.id.base_header).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        findViewById<TextView>(R.id.base_title).text = title
    }

    /** A code request's state: on success the send-code countdown starts, then [onSuccess]. */
    fun <T> judgeCodeDataWithLoad(state: VmState<T>, sUtil: SmsTimeUtils, onSuccess: (T) -> Unit) {
        judgeDataWithLoad(state) {
            sUtil.start(this)
            onSuccess(it)
        }
    }

    /** One-click login's helper while this screen runs it (OneLoginStep). */
    var umVerifyHelper: UMVerifyHelper? = null
}
