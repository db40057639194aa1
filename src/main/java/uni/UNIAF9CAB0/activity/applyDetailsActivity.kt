/*
 * Loads one order by the id passed in the launching intent and fills a details screen with the job
 * posting, the applicant's resume and the order's delivery data. getBundleExtras stores the id,
 * initData asks userViewModel for the details, and the observer set in initMonitor binds the reply
 * to views, hides sections whose ids are empty or zero, and copies ids and contact values into
 * fields. Click handlers in initListener read those fields, so until the reply arrives they hold
 * empty strings. A cancel request goes through the same view model, and the screen closes when its
 * result is observed.
 */
package uni.UNIAF9CAB0.activity

import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.wsg.base.ext.click
import com.wsg.base.ext.gone
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.selected
import com.wsg.base.ext.setImageUrl
import com.wsg.base.ext.showToast
import com.wsg.base.ext.visible

import kotlinx.android.synthetic.main.apply_details_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.orderDetailsAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.scheduleListdatachildModel
import uni.UNIAF9CAB0.utils.IsZpVipNameMember
import uni.UNIAF9CAB0.utils.TimeUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class applyDetailsActivity : myBaseActivity() {

    /**
     * Assigned in initViewModel; being lateinit, any read before that throws
     * UninitializedPropertyAccessException, so initViewModel has to run before initData,
     * initMonitor and initListener.
     */
    private lateinit var viewModel: userViewModel
    private var userPhone = ""
    private var list: MutableList<scheduleListdatachildModel> = ArrayList()
    /**
     * Lazy, so the adapter is built on first use in initView around the empty list; rows from the
     * reply are handed over later through setList in the observer.
     */
    val scheduleAdapter by lazy { orderDetailsAdapter(list) }
    private var order_id = ""
    override fun getBundleExtras(extras: Bundle?) {
        // Missing extras or a missing key leave the id empty, and that empty id is still sent to
        // getpartTimeDetail, cancelDeleteOrder and the evaluation screen.
        order_id = extras?.getString("orderId") ?: ""
    }

    override fun initView() {

        setWhiteTitle("报名详情")
        jd_rv.adapter = scheduleAdapter
    }

    override fun initData() {

        viewModel.getpartTimeDetail(order_id)
    }

    /**
     * These fields are filled from the detail reply and stay empty until it arrives; the chat and
     * resume handlers pass whatever they hold at click time.
     */
    var recruitId = ""
    var resumeId = ""
    var jobSeekersId = ""
    var qzPhone = ""
    var qzWxName = ""
    override fun initMonitor() {
        // Runs on every emission of the detail LiveData, so all bindings below are reapplied for
        // each reply.
        viewModel.getpartTimeDetailData.observe(this, vmObserverLoading(this) { data ->
            userPhone = data.userPhone
            recruitId = data.recruitId
            resumeId = data.resumeId
            jobSeekersId = data.jobSeekersId
            qzPhone = data.resumePhone
            img.setImageUrl(
                data.usrAvatar
            )
            name.text = data.usrUserName
            title_name.text = data.recruitTitle
            money.text = data.recruitSalary + data.recruitSalaryUnit
            // Exact string match: any other unit, including an empty one, selects the day option.
            if (data.recruitSalaryUnit == "/时") {
                type_hour.selected()
            } else {
                type_day.selected()
            }
            // Drops every semicolon without inserting a separator, so "1;2;3" shows as "123".
            workeDay.text = data.recruitAccountrecruitDays.replace(";", "")
            lastDay.text = data.recruitAccountrecruitSettlement
            recDate.text = data.recruitRegDate
            work_time.text = data.recruitAccountrecruitTime
            address.text = data.recruitAddress
            phoneName.text = data.resumeRealname
            cardName.text = data.resumeCardNo
            phone.text = data.resumePhone
            idCardType.text = data.resumeRealnametype
            wxNum.text = data.resumeWX
            // Only hides the row; nothing here shows it again, so once hidden it stays hidden for
            // later replies.
            if (data.resumeWX.isEmpty()) {
                linear_is_wx.gone()
            }
            if (data.resumePhone.isEmpty()) {
                go_tel2.gone()
                tel_hint2.gone()
                linear_is_phone.gone()
                lin_yj.gone()
            }
            qzWxName = data.resumeWX
            // With a phone, the phone views are made visible only when isZpVip is true; otherwise
            // they keep the visibility they already had.
            if (data.resumePhone.isNotEmpty()) {
                if (IsZpVipNameMember.isZpVip()) {
                    go_tel2.visible()
                    tel_hint2.visible()
                    lin_yj.visible()
                    tel_hint2.text = data.resumePhone
                }
            }
            // recruitFlag 1 takes priority over recStatus and also hides the cancel button;
            // otherwise recStatus values 1 to 7 each pick a button text, and any other value
            // leaves the text unchanged.
            if (data.recruitFlag == 1) {
                btn.text = "已结束"
                go_bm_view.gone()
            } else {
                when (data.recStatus) {
                    1 -> {
                        btn.text = "待雇主确认"

                    }
                    2 -> {
                        btn.text = "待工作"

                    }
                    3 -> {
                        btn.text = "取消预约"
                    }
                    4 -> {
                        btn.text = "用工中"

                    }

                    5 -> {
                        btn.text = "待确认完工"

                    }

                    6 -> {
                        btn.text = "已完工"

                    }

                    7 -> {
                        btn.text = "已申请仲裁"

                    }
                }
            }
            val deliverVo = data.deliverVo
            order_num.text = deliverVo.deliverCode
            val createOrderDate = data.deliverVo.createOrderDate
            order_create_time.text = TimeUtils.getFunTime(createOrderDate)
            val jbStatus = deliverVo.jbStatus
            val jbTip = deliverVo.jbTip
            val schoolName = deliverVo.schoolName
            val schoolPhone = deliverVo.schoolPhoneNumber
            val schoolAddress = deliverVo.address
            // Prefixes the currency sign to salaryNumber as given, so 200 shows as ¥200.
            all_money.text = "¥${deliverVo.salaryNumber}"
            if_paid.text = deliverVo.patName
            // Codes 11 to 14 all show jbTip the same way; any other jbStatus leaves order_time1 as
            // it was.
            if (jbStatus == 11) {
                order_time1.text = jbTip
            } else if (jbStatus == 12) {
                order_time1.text = jbTip
            } else if (jbStatus == 13) {
                order_time1.text = jbTip
            } else if (jbStatus == 14) {

                order_time1.text = jbTip
            }
            school_title.text = schoolName
            school_address.text = schoolAddress

            // initListener also sets a click on order_go_tel; whichever call runs last decides
            // which number the button dials.
            order_go_tel.click {
                callPhone(schoolPhone)
            }
            tel_hint.text = schoolPhone
            scheduleAdapter.setList(data.deliverVo.schedulePlanList)
            // The isEmpty test short-circuits, so toInt never sees an empty string; an id of "" or
            // "0" hides the schedule sections.
            if (recruitId.isEmpty()|| recruitId.toInt() == 0) {
                qzgzx_view.gone()
                schedule.gone()
                date_area.gone()
            }
            // An empty or zero delivery id also hides ordersView along with the schedule views.
            if (data.deliverVo.deliverId.isEmpty()|| data.deliverVo.deliverId.toInt() == 0) {
                qzgzx_view.gone()
                schedule.gone()
                ordersView.gone()
            }
            if (data.recruitId.isEmpty() || data.recruitId.toInt() == 0) {
                date_area.gone()
                qzgzx_view.gone()
                schedule.gone()
            }
        })
    }

    override fun initListener() {
        user1_view.click {
            startActivity(
                Intent(this, myResumeDetailsActivity::class.java)
                    .putExtras("id" to jobSeekersId, "resumeId" to resumeId)
            )
        }
        user2_view.click {
            startActivity(
                Intent(this, myResumeDetailsActivity::class.java)
                    .putExtras("id" to jobSeekersId, "resumeId" to resumeId)
            )

        }
        // Logged-out users go to the login screen; logged-in users reach the chat only through the
        // real-name callback, which receives the ids from the last reply.
        go_tel.click {
            if (!app.isLogin()) {
                startActivity(Intent(this, loginActivity::class.java).putExtras())
            } else {
                // Chat opens only after the real-name check passes
                IsZpVipNameMember.isUserRealName(this,
                    {
                        startActivity(
                            Intent(this, ChatDetailActivity::class.java).putExtras(
                                "jobSeekersId" to jobSeekersId,
                                "recruitId" to recruitId
                            )
                        )
                    })

            }
        }
        order_go_tel.click {
            callPhone(userPhone)
        }
        go_tel1.click {
            if (!app.isLogin()) {
                startActivity(Intent(this, loginActivity::class.java).putExtras())
            } else {
                IsZpVipNameMember.isUserRealName(this,
                    {
                        startActivity(
                            Intent(this, ChatDetailActivity::class.java).putExtras(
                                "jobSeekersId" to jobSeekersId,
                                "recruitId" to recruitId
                            )
                        )
                    })
            }
        }
        viewModel.aliAxgData.observe(this, vmObserverLoading(this) {
        })
        // Dials the text in tel_hint2, which the observer writes only when the phone is non-empty
        // and isZpVip is true.
        go_tel2.click {
            callPhone(tel_hint2.text.toString())
        }

        // fz_wx1 copies the stored resumeWX, while fz_wx2 copies whatever wx_hint shows; this
        // class never writes wx_hint.
        fz_wx1.click {
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.text = qzWxName
            showToast("复制成功")
        }
        fz_wx2.click {
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.text = wx_hint.text.toString()
            showToast("复制成功")

        }
        go_pj_view.click {
            startActivity(
                Intent(this, OrderEvaluateZpDetailActivity::class.java)
                    .putExtras("orderId" to order_id)
            )

        }

        // Only sends the request; the screen closes when cancelDeleteOrderData emits, in the
        // observer below.
        go_bm_view.click {
            viewModel.cancelDeleteOrder(
                order_id,
                1
            )
        }
        viewModel.cancelDeleteOrderData.observe(this, vmObserverLoading(this) {
            finish()
        })
    }

    override fun initViewModel() {
        // Scoped to this activity, so the view model and its LiveData outlive configuration
        // changes for as long as the activity lives.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.apply_details_activity
    }
}
