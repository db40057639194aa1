/*
 * Asks for call and contacts permissions, then opens getPhoneActivity through a GhostFragment. The
 * chosen contact's name and phone number are copied into the host pullActivity's form. Nothing
 * past the request runs unless onGranted is called. The fragment is added after its callback is
 * set, and the callback removes it.
 */
package uni.UNIAF9CAB0.activity.old

import android.Manifest
import android.content.Intent
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.GhostFragment
import com.wsg.base.ext.putExtras
import com.wsg.base.ui.clearableEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.getPhoneActivity

class CallPermissionClickListener(private val activity: pullActivity) : (View) -> Unit {
  override fun invoke(it: View) {
    activity.isdk = false //打开手机通讯录
    XXPermissions.with(activity)
            .permission(Manifest.permission.CALL_PHONE)
            .permission(Manifest.permission.READ_CONTACTS)
            .request(object : OnPermissionCallback {
              override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                val intent = Intent(activity, getPhoneActivity::class.java)
                        .putExtras(/* 如果要传递参数，此方法内可以写对应的参数 */)
                val ghostFragment: GhostFragment = GhostFragment()
                // Each launch bumps the shared request code before init.
                ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                ghostFragment.init(ActivityMessenger.sRequestCode, intent) { result ->
                  if (result != null) {
                    val name: String = "${result.getStringExtra("name")}"
                    // Dashes and spaces are removed before "+86" is stripped, so "+86
                    // 138-0000-0000" becomes "13800000000".
                    val phone: String = "${result.getStringExtra("phone")}".replace("-", "").replace(" ", "").replace("+86", "")
                    activity.findViewById<clearableEditText>(R.id.et_name).setText(name)
                    activity.findViewById<clearableEditText>(R.id.pull_user_phone).setData(phone)
                  }
                  // The fragment is removed whether or not a result came back.
                  activity.supportFragmentManager.beginTransaction().remove(ghostFragment).commitAllowingStateLoss()
                }
                activity.supportFragmentManager.beginTransaction().add(ghostFragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
              }
            })
  }
}
