/*
 * Runs when the publish form is submitted. It checks the agreement box and, for type 1 or 2,
 * real-name certification. It then copies the text fields into activity.model, validates them in a
 * fixed order and calls getPierce on the host pullActivity. Each failed check shows one toast and
 * returns, so only the first problem is reported.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View
import android.widget.EditText
import com.wsg.base.ext.showToast
import com.wsg.base.ui.clearableEditText
import com.xuexiang.xui.widget.edittext.MultiLineEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.RealNameRequiredDialog

class SubmitClickListener(private val activity: pullActivity) : (View) -> Unit {
  override fun invoke(it: View) {
    if (activity.isCheckBox) {
      // Only the exact string "2.0" counts as certified. Any other value, including empty, opens
      // the dialog instead of submitting.
      if ((activity.type == 1 || activity.type == 2) && activity.userCertification != "2.0") {
        RealNameRequiredDialog(activity, activity.RealNameCallback(this)).showDialog()
      } else {
        activity.model.title = activity.findViewById<clearableEditText>(R.id.pull_title).text.toString().trim()
        activity.model.detailedAddress = activity.findViewById<clearableEditText>(R.id.pull_detailed_address).text.toString().trim()
        activity.model.jobRequirements = activity.findViewById<MultiLineEditText>(R.id.user_hint1).editText.text.toString().trim()
        // setNome is reset to -1 on every submit, whatever the payment menu set earlier.
        activity.model.setNome = -1
        activity.model.workTime = activity.findViewById<EditText>(R.id.time).text.toString().trim()
        activity.model.note = activity.findViewById<MultiLineEditText>(R.id.user_hint).editText.text.toString().trim()
        if (activity.model.title == "") {
          showToast("请输入标题")
          return
        }
        // zpType, city and startTime are not read from views here; they must already be on the
        // model.
        if (activity.model.zpType == "") {
          showToast("请选择招聘类型")
          return
        }
        if (activity.model.city == "") {
          showToast("请选择城市")
          return
        }
        if (activity.model.detailedAddress == "") {
          showToast("请输入详细地址")
          return
        }
        if (activity.model.startTime == "") {
          showToast("请选择预约时间")
          return
        }
        val headcount = activity.findViewById<clearableEditText>(R.id.pull_user2).text.toString().trim()
        // Assigned takers may not outnumber the headcount. For example, 3 assigned against a
        // headcount of 2 is rejected, while 2 of 2 passes. An empty headcount counts as 0.
        if (activity.datas.size > (headcount.toIntOrNull() ?: 0)) {
          showToast("指定接单人不得大于招聘人数")
          return
        }
        // With images queued, the upload counters are reset and pull_price is not read here.
        // Without images, the price is copied straight from its field.
        if (activity.imgList.size > 0) {
          activity.imgNum = 0
          activity.upImageList.clear()
        } else {
          activity.model.pull_price = activity.findViewById<EditText>(R.id.pull_price).text.toString()
        }
        activity.isdk = true
        activity.getPierce()
      }
    } else showToast("请勾选协议")
  }
}
