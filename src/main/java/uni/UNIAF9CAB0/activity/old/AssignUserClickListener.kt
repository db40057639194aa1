/*
 * Handles the tap that opens the assign-user screen and applies its result to the host
 * pullActivity. It passes along the typed headcount and the current selection. The request goes
 * through a GhostFragment added to the activity's fragment manager. Its callback updates
 * activity.datas, activity.ids, model.ids and the select_user label, then removes the fragment.
 */
package uni.UNIAF9CAB0.activity.old

import uni.UNIAF9CAB0.model.tUser
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.GhostFragment
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.ui.clearableEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.pushWork.AssignUserActivity

class AssignUserClickListener(private val activity: pullActivity) : (View) -> Unit {
  override fun invoke(it: View) {
    val headcount = activity.findViewById<clearableEditText>(R.id.pull_user2).text.toString().trim()
    // A blank headcount stops here with a toast, so the picker is never opened without one.
    if (headcount != "") {
      activity.isdk = false
      val intent = Intent(activity, AssignUserActivity::class.java)
              .putExtras("datas" to activity.datas, "usertotal" to headcount)
      val ghostFragment: GhostFragment = GhostFragment()
      // Incrementing the shared counter gives each launch its own request code.
      ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
      ghostFragment.init(ActivityMessenger.sRequestCode, intent) { result ->
        if (result != null) {
          // The selection is cleared on any non-null result and refilled only when ids is
          // non-empty. An empty ids clears model.ids, blanks the label and restores the hint.
          activity.datas.clear()
          // The string template turns a missing extra into the text "null", which is non-empty and
          // so takes the first branch.
          activity.ids = "${result.getStringExtra("ids")}"
          if (activity.ids != "") {
            activity.model.ids = activity.ids
            val list = result.getParcelableArrayListExtra<tUser?>("datas")
            if (list != null) activity.datas.addAll(list)
            activity.findViewById<TextView>(R.id.select_user).text = "已选择" + activity.datas.size + "人"
          } else {
            activity.model.ids = ""
            activity.findViewById<TextView>(R.id.select_user).text = ""
            activity.findViewById<TextView>(R.id.select_user).hint = "请选择您指定接单人的手机号码"
          }
        }
        activity.supportFragmentManager.beginTransaction().remove(ghostFragment).commitAllowingStateLoss()
      }
      activity.supportFragmentManager.beginTransaction().add(ghostFragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    } else {
      showToast("请先输入招工人数")
    }
  }
}
