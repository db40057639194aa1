/*
 * Handles the return from the certification screen: it refreshes the user through the owning
 * activity's view model, then detaches the ghost fragment.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.wsg.base.ext.GhostFragment

@JvmSuppressWildcards
class PushWorkActivityInitListener31LaunchResult(private val activity: FragmentActivity, private val fragment: GhostFragment, private val intent: Intent, private val launch: PushWorkActivityInitListener31Launch) : (Intent?) -> Unit {
    override fun invoke(it: Intent?) {
        // The returned Intent is ignored, so this refresh runs on any return.
        launch.owner.activity.viewModel.getUser()

        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()

    }
}
