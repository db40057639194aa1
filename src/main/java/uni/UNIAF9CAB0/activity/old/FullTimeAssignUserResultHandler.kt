/*
 * Applies a returned user selection to the pull form, then removes the headless fragment that
 * carried the result. A non-null result replaces datas entirely, copies the "ids" extra into
 * activity.ids and model.ids, and updates the select_user2 count label. The fragment is removed on
 * every call, including a null result.
 */
package uni.UNIAF9CAB0.activity.old

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.wsg.base.ext.GhostFragment
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.tUser

/**
 * This handles the result of the second assign-user picker. It updates outer.activity but removes
 * the fragment through its own activity.
 */
class FullTimeAssignUserResultHandler(
        val activity: FragmentActivity,
        val fragment: GhostFragment,
        val intent: Intent,
        private val outer: FullTimeAssignUserClickListener,
) : (Intent?) -> Unit {
  override fun invoke(result: Intent?) {
    if (result != null) {
      outer.activity.datas.clear()
      // A missing "datas" extra leaves the list empty after the clear above, so the label reads
      // 已选择0人.
      val list = result.getParcelableArrayListExtra<tUser?>("datas")
      if (list != null) outer.activity.datas.addAll(list)
      // Here ids is stored without an empty check, and the list is replaced on every non-null
      // result.
      outer.activity.ids = "${result.getStringExtra("ids")}"
      // model.ids mirrors activity.ids, so both hold the same text.
      outer.activity.model.ids = outer.activity.ids
      outer.activity.findViewById<TextView>(R.id.select_user2).text = "已选择" + outer.activity.datas.size + "人"
    }
    activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
  }
}
