/*
 * Opens the map address page for the "2" rows and receives its answer through a headless
 * GhostFragment. Each click clears isdk and increments the shared ActivityMessenger.sRequestCode.
 * It then initialises a new fragment with that code, the intent and a FullTimeMapAddressResult,
 * and adds the fragment. The result handler removes the fragment again.
 */
package uni.UNIAF9CAB0.activity.old

import android.content.Intent
import android.view.View
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.GhostFragment
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.map.AddressSelectWebViewActivity

/**
 * 起始地点
 */
class FullTimeMapAddressClickListener(val activity: pullActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Cleared on every click, before the address page opens.
        activity.isdk = false
        val intent = Intent(activity, AddressSelectWebViewActivity::class.java).putExtras()
        // the result arrives through a headless fragment
        val fragment = GhostFragment()
        // Gives each launch its own request code, so this result can be told apart from earlier
        // ones.
        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
        fragment.init(ActivityMessenger.sRequestCode, intent, FullTimeMapAddressResult(this, fragment))
        // Still commits after the activity state is saved, but the fragment can then be lost.
        activity.supportFragmentManager.beginTransaction()
            .add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }
}
