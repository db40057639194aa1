package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.TextView
import com.wsg.base.ext.click
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** The main screen: the role's tabs above the bottom bar (home 0, message 2, mine 3). */
class MainActivity : myBaseActivity() {

    var currentSelectPosition = 0

    private val tabIds = mapOf(0 to R.id.tab_home, 2 to R.id.tab_message, 3 to R.id.tab_mine)

    override fun getLayoutID() = R.layout.main_activity

    override fun initView() {
        setHeadVisibility(View.GONE)
        selectTab(0)
    }

    override fun initListener() {
        tabIds.forEach { (position, id) -> findViewById<TextView>(id).click { selectTab(position) } }
    }

    fun selectTab(position: Int) {
        currentSelectPosition = position
        tabIds.forEach { (index, id) -> findViewById<TextView>(id).isSelected = index == position }
    }
}
