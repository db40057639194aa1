/*
 * Keeps users and the ListView rows index for index. Earlier picks start checked, phone-search
 * results are appended unchecked, and confirm maps the checked rows back to users. The limit is
 * enforced after the ListView has already toggled the tapped row, by unchecking that row again.
 * userViewModel runs the phone lookup and answers through selectbyPhoneData.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import com.wsg.base.ext.click
import com.wsg.base.ext.finish
import com.wsg.base.ext.showToast
import com.wsg.base.ext.vmObserverLoading
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.tUser
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * Picks the workers a job goes to: a phone number finds the registered user, a tap picks or
 * unpicks one (at most "usertotal", the job's worker count, when given). The picks made before
 * come in as "datas"; 确定 hands the picks back as "ids" (comma-separated) and "datas".
 */
class AssignUserActivity : myBaseActivity() {
    private lateinit var viewModel: userViewModel
    /**
     * Entry i is shown as row i of rows, so the two are only appended together and never
     * reordered.
     */
    private val users = mutableListOf<tUser>()
    /**
     * 0 means no limit, and a missing or non-numeric usertotal also gives 0.
     */
    private var total = 0
    private val rows by lazy { ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice) }
    private val list get() = findViewById<ListView>(R.id.assign_list)

    override fun getLayoutID() = R.layout.assign_user

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun getBundleExtras(extras: Bundle?) {
        (extras?.getSerializable("datas") as? List<*>)?.filterIsInstance<tUser>()?.let { users += it }
        total = extras?.getString("usertotal")?.toIntOrNull() ?: 0
    }

    override fun initView() {
        setWhiteTitle("指定接单人")
        list.adapter = rows
        users.forEach { rows.add("${it.name}(${it.phone})") }
        users.indices.forEach { list.setItemChecked(it, true) }
    }

    override fun initListener() {
        list.setOnItemClickListener { _, _, i, _ ->
            if (total > 0 && list.checkedItemCount > total) {
                // With total 2 and two rows checked, tapping a third makes the count 3, so that
                // row is unchecked and the toast shows.
                list.setItemChecked(i, false)
                showToast("最多选择${total}人")
            }
        }
        findViewById<View>(R.id.assign_search).click {
            viewModel.selectbyPhone(findViewById<EditText>(R.id.assign_phone).text.toString().trim())
        }
        findViewById<View>(R.id.assign_ok).click {
            // Users found by search but left unchecked are not returned.
            val picked = users.filterIndexed { i, _ -> list.isItemChecked(i) }
            finish("ids" to picked.joinToString(",") { it.id }, "datas" to ArrayList(picked))
        }
    }

    override fun initMonitor() {
        viewModel.selectbyPhoneData.observe(this, vmObserverLoading {
            onSuccess = { found ->
                found.filter { user -> users.none { it.id == user.id } }.forEach {
                    // Users whose id is already listed are skipped, so a repeated search adds no
                    // duplicate rows.
                    users += it
                    rows.add("${it.name}(${it.phone})")
                }
            }
        })
    }
}
