/*
 * Shows the Rong IM kit's SubConversationListFragment by replacing whatever is in the container of
 * the activity_conversation_list layout during view setup. No data, view model, listeners or
 * observers are wired here.
 */
package uni.UNIAF9CAB0.activity

import io.rong.imkit.fragment.SubConversationListFragment
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

class SubConversationListActivity : myBaseActivity() {
    override fun initView() {
        val subConversationListFragment = SubConversationListFragment()
        val fragmentManager = getSupportFragmentManager()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.container, subConversationListFragment)
        transaction.commit()
    }

    override fun initData() {
    }

    override fun initViewModel() {
    }

    override fun initListener() {
    }

    override fun initMonitor() {
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_conversation_list
    }


}
