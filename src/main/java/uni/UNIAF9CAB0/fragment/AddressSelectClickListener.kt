/*
 * Handles a tap that opens the address picker. If the fragment is attached to an activity, it
 * resets the fragment's select status and clears its sort and position data, then launches
 * AddressSelectWebViewActivity through a GhostFragment that hands the result to
 * AddressSelectResultHandler.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.view.View
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.GhostFragment
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.map.AddressSelectWebViewActivity

internal class AddressSelectClickListener(val fragment: homeQzFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.changeSelectStatus(3)
        fragment.clearHomeSortData()
        fragment.clearGwData()
        fragment.activity?.let {
            val intent = Intent(it, AddressSelectWebViewActivity::class.java).putExtras()
            it.let {
                // A ghost fragment starts the activity and relays its result
                val mGhostFragment = GhostFragment()
                // Incrementing the shared counter first gives this launch a fresh request code.
                ActivityMessenger.sRequestCode++
                mGhostFragment.init(ActivityMessenger.sRequestCode, intent, AddressSelectResultHandler(it, mGhostFragment, intent, this))
                it.supportFragmentManager.beginTransaction()
                    .add(mGhostFragment, GhostFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }
}
