/*
 * Shows plain_screen as a tab, adding nothing to MyBaseFragment's behaviour.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.MyBaseFragment

/** The job seeker's second tab (gyFragmentFactory); its content is not in the sources. */
class gyFragment : MyBaseFragment() {
    override fun getLayoutID() = R.layout.plain_screen
}
