/*
 * Opens the nickname-certification screen from pullActivity through a helper GhostFragment, then
 * reloads the user through the activity's view model and removes that fragment when its callback
 * fires.
 */
package uni.UNIAF9CAB0.activity.old

import android.content.Intent
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.GhostFragment
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity

/**
 * Implements Function0<Unit> so an instance can be used wherever a no-argument lambda is expected;
 * all work runs with the activity as receiver.
 */
internal class PullNickNameAction(val activity: pullActivity) : Function0<Unit> {
    override fun invoke() {
        activity.run {
            val intent = Intent(this, nikeNameCertificationActivity::class.java).putExtras()
            val fragment = GhostFragment()
            // Bumps the shared static counter, so this launch gets a request code one higher than
            // the previous launch made through ActivityMessenger.
            ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
            // Refresh the user once the started screen returns, then drop the helper fragment
            fragment.init(ActivityMessenger.sRequestCode, intent) {
                activity.viewModel.getUser()
                supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
            // The fragment is added without a container, tagged with its class's simple name;
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            supportFragmentManager
                .beginTransaction()
                .add(fragment, GhostFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }
}
