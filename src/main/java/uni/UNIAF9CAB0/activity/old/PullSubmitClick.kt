/*
 * Handles the submit tap on pullActivity. With the agreement checkbox unticked it only shows a
 * toast. When companyCertification is exactly "3.0", it copies the form fields into activity.model
 * and checks them in a fixed order, stopping at the first failure with a toast; if all checks pass
 * it sets isdk and calls getPierce. For "2.0", and for any other value, it shows one of two
 * dialogs whose confirm action opens a status or certification screen through a GhostFragment and
 * reloads the user when that fragment's callback fires.
 */
package uni.UNIAF9CAB0.activity.old

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.GhostFragment
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.ui.clearableEditText
import com.xuexiang.xui.widget.edittext.MultiLineEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.certificationStatusActivity
import uni.UNIAF9CAB0.activity.companyCertificationActivity
import uni.UNIAF9CAB0.view.CompanyAuthRequiredDialog
import uni.UNIAF9CAB0.view.CompanyAuthReviewingDialog

/**
 * Implements Function1<View, Unit> so it can serve as a click lambda; the View argument is never
 * read.
 */
internal class PullSubmitClick(val activity: pullActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // isCheckBox gates everything: when it is false, no field is read or checked and only a
        // toast asking to tick the agreement is shown.
        if (activity.isCheckBox) {
            if (activity.companyCertification == "3.0") {
                // Every text field is copied into the model before any check runs, so the model
                // keeps the trimmed input even when validation stops early.
                activity
                    .model.title = activity.findViewById<clearableEditText>(R.id.pull_title2).text.toString().trim()
                activity.model.detailedAddress =
                    activity.findViewById<clearableEditText>(R.id.pull_detailed_address2).text.toString().trim()
                activity.model.contact =
                    activity.findViewById<clearableEditText>(R.id.et_name).text.toString().trim()
                activity.model.phone = activity.findViewById<clearableEditText>(R.id.pull_user_phone).text.toString().trim()
                activity.model.workTime = activity.findViewById<EditText>(R.id.pull_count).text.toString().trim()
                activity.model.number = activity.findViewById<clearableEditText>(R.id.pull_user).text.toString().trim()
                activity.model.jobRequirements = activity.findViewById<MultiLineEditText>(R.id.de_hint).editText.text.toString().trim()
                activity.model.note = activity.findViewById<MultiLineEditText>(R.id.user_hint).editText.text.toString().trim()
                // Unlike the other fields, the price text is stored without trimming.
                activity.model.pull_price = activity.findViewById<EditText>(R.id.pull_price).text.toString()
                if (activity.model.title == "") {
                    "请输入标题".showToast()
                    return
                }
                // Both job ids must be non-empty; like the age, gender, years, schooling and city
                // values, they are not read from views in this method, so they hold whatever the
                // model already contains.
                if (activity.model.zwOneId == "" || activity.model. zwTwoId == "") {
                    "请选择招聘职位".showToast()
                    return
                }
                if (activity.model. ageRange == "") {
                    "请选择年龄范围".showToast()
                    return
                }
                if (activity.model.gender == "") {
                    "请选择性别".showToast()
                    return
                }
                if (activity.model.yearsOfWorking == "") {
                    "请选择工作年限".showToast()
                    return
                }
                if (activity.model.schooling == "") {
                    "请选择学历要求".showToast()
                    return
                }
                // The salary range is checked on the price_start view's text rather than on a
                // model field.
                if (activity.findViewById<TextView>(R.id.price_start).text.toString().trim() == "") {
                    "请选择薪资区间".showToast()
                    return
                }
                if (activity.model. number == "") {
                    "请输入招工人数".showToast()
                    return
                }
                if (activity.model.city == "") {
                    "请选择城市".showToast()
                    return
                }
                if (activity.model.detailedAddress == "") {
                    "请输入详细地址".showToast()
                    return
                }
                if (activity.model.contact == "") {
                    "请输入联系人".showToast()
                    return
                }
                if (activity.model.phone == "") {
                    "请输入手机号".showToast()
                    return
                }
                // Only the length is checked: a 10-character number such as "1380013800" fails,
                // while any 11 characters pass.
                if (activity.model.phone.length != 11) {
                    "请输入正确的手机号".showToast()
                    return
                }
                // isdk is set just before getPierce, and this line is reached only after every
                // check above has passed.
                activity.isdk = true
                activity.getPierce()
            } else if (
               activity.companyCertification == "2.0"
            ) {
                CompanyAuthReviewingDialog(activity, {
                    val intent = Intent(activity, certificationStatusActivity::class.java)
                        .putExtras("status" to activity.companyCertification, "type" to 2)
                    val fragment = GhostFragment()
                    ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                    // Refresh the user once the started screen returns, then drop the helper fragment
                    fragment.init(ActivityMessenger.sRequestCode, intent) {
                        activity.viewModel.getUser()
                        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                    }
                    activity.supportFragmentManager
                        .beginTransaction()
                        .add(fragment, GhostFragment::class.java.simpleName)
                        .commitAllowingStateLoss()
                }).showDialog()
            } else {
                // Reached for every companyCertification value other than "3.0" and "2.0"; the
                // confirm action starts companyCertificationActivity with no extras.
                CompanyAuthRequiredDialog(activity, {
                    val intent = Intent(activity, companyCertificationActivity::class.java).putExtras()
                    val fragment = GhostFragment()
                    ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                    // Uses the same launch pattern as the reviewing branch: each launch gets a
                    // fresh request code, and the callback reloads the user and removes this
                    // fragment.
                    fragment.init(ActivityMessenger.sRequestCode, intent) {
                        activity.viewModel.getUser()
                        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                    }
                    activity.supportFragmentManager
                        .beginTransaction()
                        .add(fragment, GhostFragment::class.java.simpleName)
                        .commitAllowingStateLoss()
                }).showDialog()
            }
        } else {
            "请勾选协议".showToast()
        }
    }
}
