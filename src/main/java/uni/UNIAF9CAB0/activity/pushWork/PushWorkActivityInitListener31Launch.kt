/*
 * Opens the certification screen for a result from the activity held by
 * PushWorkActivityInitListener31. The reply goes to a PushWorkActivityInitListener31LaunchResult,
 * which keeps this launcher so it can reach that owner.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.GhostFragment
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity

@JvmSuppressWildcards
class PushWorkActivityInitListener31Launch(val owner: PushWorkActivityInitListener31) : () -> Unit {
    override fun invoke() {
        //实名认证
        val activity: FragmentActivity = owner.activity
        val intent = Intent(activity, nikeNameCertificationActivity::class.java).putExtras()
        // The result arrives through a headless fragment added to the activity
        val fragment = GhostFragment()
        // Bumps the shared counter before reading it, so this launch uses a code different from
        // the previous one.
        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
        fragment.init(ActivityMessenger.sRequestCode, intent, PushWorkActivityInitListener31LaunchResult(activity, fragment, intent, this))
        activity.supportFragmentManager.beginTransaction().add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }
}
