/*
 * When the headcount field is filled in, opens AssignUserActivity with PushWorkActivity's current
 * picks and that headcount, and on return replaces those picks and the ids; otherwise it shows a
 * toast. The picked ids go into commitModel.assignId, and the select_user label shows the count or
 * falls back to its hint.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View
import android.widget.TextView
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.showToast
import com.wsg.base.ui.clearableEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.tUser

internal class SelectUserClick(private val pushWorkActivity: PushWorkActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val headcount = pushWorkActivity.findViewById<clearableEditText>(R.id.pull_user1).text.toString().trim()
        if (headcount != "") {
            pushWorkActivity.apply {
                ActivityMessenger.startActivityForResult<AssignUserActivity>(this, "datas" to datas, "usertotal" to headcount) {
                    // A null result intent returns before anything is cleared, so the earlier
                    // selection stays as it was.
                    it ?: return@startActivityForResult
                    // Clearing happens before ids is checked, so a return with empty ids leaves no
                    // users picked.
                    datas.clear()
                    ids = it.getStringExtra("ids").toString()
                    if (ids != "") {
                        commitModel.assignId = ids
                        it.getParcelableArrayListExtra<tUser>("datas")?.let { picked -> datas.addAll(picked) }
                        findViewById<TextView>(R.id.select_user).text = "已选择${datas.size}人"
                    }
                    else{
                        findViewById<TextView>(R.id.select_user).text = ""
                        findViewById<TextView>(R.id.select_user).hint = "请选择您指定接单人的手机号码"
                    }

                }

            }
        } else {
            showToast("请先输入招工人数")
        }

    }
}
