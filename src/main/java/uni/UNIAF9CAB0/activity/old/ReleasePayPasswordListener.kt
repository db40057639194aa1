/*
 * Connects the payment password dialog to a paid release. A completed password sends the release
 * request through the activity's view model, and the forgot-password link opens
 * eidtPayPassActivity.
 */
package uni.UNIAF9CAB0.activity.old

import android.content.Intent
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.activity.eidtPayPassActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.PayDialog

/**
 * Password dialog for a paid release.
 */
class ReleasePayPasswordListener(private val observer: PullActivityDefaultObserver<*>) : PayDialog.PasswordListener {
    /**
     * Cancelling does nothing.
     */
    override fun onCancel() {

    }

    /**
     * The full password is sent together with app.payId and the activity's mClass, recruitKnot and
     * recruitOffline values.
     */
    override fun fullPwd(content: String) {
        // The request carries the values that mClass, recruitKnot and recruitOffline hold when the
        // password is completed, not when the dialog opened.
        observer.pullActivity.viewModel.putRechargepayreleasetype(app.payId, content, observer.pullActivity.mClass, observer.pullActivity.recruitKnot, observer.pullActivity.recruitOffline)
    }

    override fun forgetPwdClick() {
        observer.pullActivity.startActivity(Intent(observer.pullActivity, eidtPayPassActivity::class.java).putExtras())
    }
}
