package uni.UNIAF9CAB0.utils

import android.app.Activity
import android.app.Dialog

/** The payment dialog of the publish forms. */
class PayDialog(activity: Activity, cancelable: Boolean) : Dialog(activity) {
    init {
        setCancelable(cancelable)
    }
}
