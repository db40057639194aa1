/*
 * Hosts the app's bottom tabs and the one-click login offered from the home tabs. tab(position)
 * decides each slot's label and fragment factory from the user role. buildTabs drops all
 * fragments, relabels the bar and reselects the kept position. selectTab lazily creates, shows and
 * hides fragments in one transaction. Login runs from oneLoginCheck to OneLoginStep, whose token
 * reaches getPhoneAll on this screen's view model; the thirdLoginData observer set in initMonitor
 * then completes it.
 */
package uni.UNIAF9CAB0.activity

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.blankj.utilcode.util.SPUtils
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.wsg.base.ext.click
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.fragment.RecruitManageFragment
import uni.UNIAF9CAB0.fragment.messageFragment
import uni.UNIAF9CAB0.fragment.woFragmentQz
import uni.UNIAF9CAB0.fragment.woFragmentZp2
import uni.UNIAF9CAB0.fragment.homeZpNewFragment
import uni.UNIAF9CAB0.model.LoginModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * The main screen: four tabs above the bottom bar, per role (app.userType): home 0, 1, message 2
 * and mine 3. A tab's fragment is made when the tab is first shown; the others are hidden. A
 * role switch ("更新首页" on the "home" bus) rebuilds the tab set.
 */
class MainActivity : myBaseActivity() {

    /**
     * Kept across role switches, so buildTabs reopens this position.
     */
    var currentSelectPosition = 0

    /** The main screen's view model, which its fragments hand to their dialogs. */
    lateinit var mainViewModel: userViewModel

    /**
     * Lazy because findViewById needs the layout; it is first read in buildTabs, after
     * setContentView.
     */
    private val tabViews by lazy { listOf(R.id.tab_home, R.id.tab_second, R.id.tab_message, R.id.tab_mine).map { findViewById<TextView>(it) } }
    /**
     * Indexed by tab position; a slot is null until that tab is first shown, and again after
     * buildTabs.
     */
    private val fragments = arrayOfNulls<Fragment>(4)

    /** The role's tab at [position]: its label and fragment, or null while it has none. */
    private fun tab(position: Int): Pair<String, () -> Fragment>? = if (app.userType == "2") {
        // Compared as a string; any other userType, an empty one included, gets the second set.
        when (position) {
            // These are factories, not instances, so each rebuild makes fresh fragments.
            0 -> "首页" to { homeZpNewFragment() }
            1 -> "管理" to { RecruitManageFragment() }
            2 -> "消息" to { messageFragment() }
            3 -> "我的" to { woFragmentZp2() }
            else -> null
        }
    } else {
        when (position) {
            0 -> "首页" to homeQzFragmentFactory
            1 -> "发现" to gyFragmentFactory
            2 -> "消息" to { messageFragment() }
            3 -> "我的" to { woFragmentQz() }
            else -> null
        }
    }

    override fun getLayoutID() = R.layout.main_activity

    override fun initViewModel() {
        // Scoped to this activity, so OneLoginStep's ViewModelProvider(activity) gets this same
        // instance and its request lands in the observer below.
        mainViewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    /** The home's one-click login (OneLoginStep) logs in here as on the login screen. */
    override fun initMonitor() {
        // After the wait dialog, the LoginModel goes to loginActivity.loggedIn.
        mainViewModel.thirdLoginData.observe(this, vmObserverLoading<LoginModel>(this) { loginActivity.loggedIn(it) })
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        buildTabs()
    }

    override fun initListener() {
        // A view's index is its tab position.
        tabViews.forEachIndexed { position, view -> view.click { selectTab(position) } }
        ElegantBus.getDefault("home").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                // Any other value on the bus is ignored.
                if (value == "更新首页") buildTabs()
            }
        })
    }

    /** Drops the current tabs' fragments and sets up the role's tabs again. */
    private fun buildTabs() {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            fragment?.let { transaction.remove(it) }
            fragments[i] = null
        }
        // commitNow finishes the removal before selectTab's transaction adds the new role's
        // fragments.
        transaction.commitNow()
        tabViews.forEachIndexed { position, view ->
            val tab = tab(position)
            view.text = tab?.first ?: ""
            // A slot without a tab is hidden.
            view.visibility = if (tab == null) View.GONE else View.VISIBLE
        }
        // For example, a user on the message tab (2) lands on the new role's message tab.
        selectTab(currentSelectPosition)
    }

    fun selectTab(position: Int) {
        currentSelectPosition = position
        val transaction = supportFragmentManager.beginTransaction()
        if (fragments[position] == null) {
            // tab returns null for a slot with no tab, so nothing is added there.
            fragments[position] = tab(position)?.second?.invoke()?.also { transaction.add(R.id.main_content, it) }
        }
        // The other tabs are hidden, not removed, so they keep their state between switches.
        fragments.forEachIndexed { i, fragment ->
            if (fragment != null) if (i == position) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
        // isSelected drives each tab's selected look.
        tabViews.forEachIndexed { i, view -> view.isSelected = i == position }
    }

    fun selectQzHome() = selectTab(0)

    /**
     * Offers one-click login to a logged-out user (the home tabs call it). The phone permission
     * it needs is asked for once (is_first_phone_permission), through OneLoginCheckListener.
     */
    fun oneLoginCheck() {
        // With the permission already held, login starts without asking.
        if (XXPermissions.isGranted(this, Manifest.permission.READ_PHONE_STATE)) {
            oneLogin()
        } else if (!SPUtils.getInstance().getBoolean("is_first_phone_permission", false)) {
            MessageDialog.build().setTitle("电话权限").setMessage("一键登录需要读取本机号码，是否开启电话权限？")
                .setOkButton("确定", OneLoginCheckListener(this)).setCancelButton("取消").show()
        }
    }

    /**
     * Each attempt gets a new step.
     */
    fun oneLogin() = OneLoginStep(this).start()
}
