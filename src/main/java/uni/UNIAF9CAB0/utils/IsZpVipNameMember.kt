/*
 * Judges the recruiter from values cached on app rather than asking the server, so both answers
 * are only as fresh as the last load.
 */
package uni.UNIAF9CAB0.utils

import android.app.Activity
import android.content.Intent
import com.kongzue.dialogx.dialogs.MessageDialog
import uni.UNIAF9CAB0.activity.UserCertificationActivity
import uni.UNIAF9CAB0.app.app

/** The recruiter's gates: membership, and real-name certification before contacting a job seeker. */
object IsZpVipNameMember {

    /** The recruiter is a member (as the mine screen last loaded it). */
    fun isZpVip(): Boolean = app.isZpMember == "1"

    /**
     * Runs [onCertified] when the recruiter's real name is certified (user_autonym 2); else offers
     * the certification screen.
     */
    fun isUserRealName(activity: Activity, onCertified: () -> Unit) {
        // Only the part before a dot is compared, so a stored "2.0" counts as certified just like
        // "2".
        if (app.user_autonym.substringBefore(".") == "2") {
            onCertified()
            return
        }
        MessageDialog.show("提示", "请先完成实名认证", "去认证", "取消").setOkButton { _, _ ->
            activity.startActivity(Intent(activity, UserCertificationActivity::class.java))
            false
        }
    }
}
