/*
 * Builds commitModel from the publish form and, when every check passes, hands it with the
 * activity's mOrderId to PushOrderDetailActivity. A tap first needs isCheckBox and then branches
 * on companyCertification. For "3.0" it copies the form and fixed values onto commitModel and
 * validates it. For "2.0" it shows the reviewing dialog, and any other value shows the
 * certification-required dialog; both dialogs are given a lambda that opens
 * AuthenticationActivity. The age, gender, seniority, education and city pick callbacks write onto
 * this same commitModel, which this click then validates.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.showToast
import com.wsg.base.ui.clearableEditText
import com.xuexiang.xui.widget.edittext.MultiLineEditText

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.CompanyAuthRequiredDialog
import uni.UNIAF9CAB0.view.CompanyAuthReviewingDialog

/**
 * Click handler for the job-post submit button. Nothing happens unless the agreement box is
 * checked, and only companyCertification "3.0" can submit.
 */
internal class FullTimeSubmitClickListener(
    private val activity: PushWorkActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // With the box unchecked the certification is never looked at, so even a "3.0" account
        // only gets the agreement toast.
        if (activity.isCheckBox) {
            when {
                activity.companyCertification == "3.0" -> {
                    // Text fields are trimmed before they are stored, so input made only of spaces
                    // counts as empty in the checks below; salary is the one field stored
                    // untrimmed.
                    activity.commitModel.recruitTitle = activity.findViewById<clearableEditText>(R.id.pull_title2).text.toString().trim()
                    activity.commitModel.detailed = activity.findViewById<clearableEditText>(R.id.pull_detailed_address2).text.toString().trim()
                    activity.commitModel.recruitContact = activity.findViewById<clearableEditText>(R.id.et_name2).text.toString().trim()
                    activity.commitModel.userPhone = activity.findViewById<clearableEditText>(R.id.pull_user_phone2).text.toString().trim()
                    // lengthEmployment, appointmentType, recruitOffline and assignId are fixed
                    // values here and are not read from any view.
                    activity.commitModel.lengthEmployment = "0"

                    // recruitCount only has to be non-empty; its text is not parsed as a number
                    // here.
                    activity.commitModel.recruitCount = activity.findViewById<clearableEditText>(R.id.pull_user2).text.toString().trim()
                    // MultiLineEditText wraps an EditText, so its text is read through editText.
                    activity.commitModel.jobRequirements = activity.findViewById<MultiLineEditText>(R.id.rr_require_hint2).editText.text.toString().trim()
                    activity.commitModel.remarks = activity.findViewById<MultiLineEditText>(R.id.et_gw_require2).editText.text.toString().trim()
                    activity.commitModel.salary = activity.findViewById<EditText>(R.id.pull_price).text.toString()
                    activity.commitModel.recruitType = activity.type.toString()
                    activity.commitModel.appointmentType = "1"
                    activity.commitModel.recruitOffline = "0"
                    activity.commitModel.assignId = ""
                    // The four position fields are copied from the activity's fullPosition values,
                    // so positionName stays empty until fullPositionName is set.
                    activity.commitModel.positionInfoId = activity.fullPositionInfoId
                    activity.commitModel.positionInfoName = activity.fullPositionInfoName
                    activity.commitModel.positionId = activity.fullPositionId
                    activity.commitModel.positionName = activity.fullPositionName
                    // Fields are copied into commitModel before validation, so a failed check
                    // still leaves the typed values on it. Checks run in this order, and only the
                    // first failure shows a toast.
                    if (activity.commitModel.recruitTitle == "") {
                        // For example, a form with no title and no age range stops here; the age
                        // toast appears only on a later tap, once the title is filled.
                        showToast("请输入标题")
                        return
                    }
                    if (activity.commitModel.positionName == "") {
                        showToast("请输入招聘职位")
                        return
                    }
                    // ageScope, sex, experience, educationType and city are not read from views
                    // here, so they must already be on commitModel before this click.
                    if (activity.commitModel.ageScope == "") {
                        showToast("请选择年龄范围")
                        return
                    }
                    if (activity.commitModel.sex == "") {
                        showToast("请选择性别")
                        return
                    }
                    if (activity.commitModel.experience == "") {
                        showToast("请选择工作年限")
                        return
                    }
                    if (activity.commitModel.educationType == "") {
                        showToast("请选择学历要求")
                        return
                    }
                    // The salary range is checked through the price_start2 text, not through
                    // commitModel.salary.
                    if (activity.findViewById<TextView>(R.id.price_start2).text.toString().trim() == "") {
                        // Empty price_start2 text stops submission here even when pull_price holds
                        // a salary.
                        showToast("请选择薪资区间")
                        return
                    }
                    if (activity.commitModel.recruitCount == "") {
                        showToast("请输入招工人数")
                        return
                    }
                    // Only city is checked; province and area, which CityPickCallback sets along
                    // with it, are not validated.
                    if (activity.commitModel.city == "") {
                        showToast("请选择城市")
                        return
                    }
                    // detailed comes from pull_detailed_address2, which was read and trimmed
                    // above.
                    if (activity.commitModel.detailed == "") {
                        showToast("请输入详细地址")
                        return
                    }

                    if (activity.commitModel.recruitContact == "") {
                        showToast("请输入联系人")
                        return
                    }
                    // The null check has to come first, because the length check below uses !! on
                    // userPhone.
                    if (activity.commitModel.userPhone == null || activity.commitModel.userPhone == "") {
                        showToast("请输入手机号")
                        return
                    }
                    // Only the length is checked, not whether the characters are digits. A 10- or
                    // 12-character entry is rejected.
                    if (activity.commitModel.userPhone!!.length != 11) {
                        showToast("请输入正确的手机号")
                        return
                    }

                    // picUrl is cleared only once every check has passed, just before the
                    // hand-off.
                    activity.commitModel.picUrl = ""

                    // PushOrderDetailActivity receives the model under "commitModel" and the
                    // activity's mOrderId under "orderId".
                    val arrays = arrayOf(
                        "commitModel" to activity.commitModel,
                        "orderId" to activity.mOrderId
                    )

                    // The result callback is empty, so nothing here reacts when
                    // PushOrderDetailActivity returns.
                    ActivityMessenger.startActivityForResult<PushOrderDetailActivity>(
                        activity,
                        *arrays
                    ) {

                    }
                }
                // For "2.0" the reviewing dialog gets a lambda that opens AuthenticationActivity
                // when the dialog invokes it.
                activity.companyCertification == "2.0" -> {
                    CompanyAuthReviewingDialog(activity, {
                        activity.startActivity(Intent(activity, AuthenticationActivity::class.java))
                    }).showDialog()
                }
                else -> {
                    // Any value other than "3.0" or "2.0", including empty, shows this dialog.
                    CompanyAuthRequiredDialog(activity, {
                        // This leads to the same screen as the reviewing branch, reached here from
                        // the certification-required dialog.
                        activity.startActivity(Intent(activity, AuthenticationActivity::class.java))
                    }).showDialog()
                }
            }
        } else {
            // Shown on every tap while the agreement box is unchecked, whatever the certification.
            showToast("请勾选协议")
        }
    }
}
