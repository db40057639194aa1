/*
 * Drives a form for posting a job, with one layout for part-time work billed by the hour or by the
 * day and a second layout for full-time work, switched by the type field (1 hourly, 2 daily, 3
 * full-time). Taps, pickers, dialogs and text watchers write their choices into the shared
 * commitModel and a few mirror fields, so both layouts read and show the same values. Submitting
 * checks the visible layout's fields, copies the rest into commitModel and calls
 * viewModel.getCheck(2), and the checkData observer either releases the post through
 * recruitRelease or shows a certification dialog. Chosen pictures are uploaded one after another,
 * and the strings the server returns are joined into picUrl at release time. getBundleExtras must
 * run before initData, and initView must run before the listeners, because initView builds the
 * lateinit pvTime and the image adapter that those handlers use.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.wsg.base.entity.BaseData
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.click
import com.wsg.base.ext.gone
import com.wsg.base.ext.invisible
import com.wsg.base.ext.jsonToList
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.setDrawables
import com.wsg.base.ext.showToast
import com.wsg.base.ext.visible
import com.wsg.base.ext.vmObserverDefault
import com.wsg.base.ext.vmObserverLoading
import com.wsg.base.state.VmState
import com.wsg.base.ui.clearableEditText
import com.wsg.base.utils.GlideEngine
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener
import com.xuexiang.xui.widget.popupwindow.ViewTooltip

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.webViewActivity
import uni.UNIAF9CAB0.adapter.GridImageAdapter
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.map.AddressSelectWebViewActivity
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.model.tUser
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.view.CompanyAuthRequiredDialog
import uni.UNIAF9CAB0.view.CompanyAuthReviewingDialog
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.view.FullWorkGwPopupView
import uni.UNIAF9CAB0.view.FullyGridLayoutManager
import uni.UNIAF9CAB0.view.labelButtonPopupView
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * Screen for publishing a job post; every field is kept on the activity itself, and the part-time
 * and full-time layouts share commitModel.
 */
class PushWorkActivity : myBaseActivity() {
    override fun getLayoutID(): Int {
        return R.layout.push_work_activity
    }

    /**
     * The view model is scoped to this activity, and every observer in initData and initMonitor
     * reads it, so it has to be assigned before those hooks run.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    /**
     * A missing bundle or a missing key gives false, and the form then opens on the part-time
     * layout; initData reads this flag to preselect full-time.
     */
    override fun getBundleExtras(extras: Bundle?) {
        isFullWork = extras?.getBoolean("isFullWork") ?: false
    }

    /**
     * Reloads the user each time the screen comes back; the userData observer in initMonitor does
     * nothing with a success.
     */
    override fun onResume() {
        viewModel.getUser()
        super.onResume()
    }

    /**
     * Created on the first twoWorkData success; later successes only replace its right-hand list,
     * so the left-hand list given at construction stays the same.
     */
    var popupView: labelButtonPopupView? = null
    /**
     * Stays null until selectFullData succeeds, and until then a tap on the full-time position
     * does nothing because of the safe call.
     */
    var mFullWorkPopupView: FullWorkGwPopupView? = null
    lateinit var viewModel: userViewModel
    override fun initView() {
        mayDialog = PayDialog(this, true)
        setWhiteTitle("发布招工")
        // Must run here because pvTime is lateinit and the reservation tap in initListener calls
        // pvTime.show().
        initTimePicker()

        // Sets up the same hourly state that changeType(1) would, but without clearing the time
        // and price fields.
        type = 1 //按小时类型
        val time = findViewById<EditText>(R.id.time)
        time.setHint("输入小时数")
        // Priority matching starts at "1", the value updateUrgent(true) writes; push stays unset
        // until one of its options is tapped.
        commitModel.urgent = "1" //默认优先匹配为是
        findViewById<TextView>(R.id.time_hint_view).setText("小时")
        findViewById<TextView>(R.id.time_hint).setText("元/小时 共")


        // Prefills the address only when both app coordinates are nonzero, so a 0.0 reading counts
        // as no location; dimension receives the longitude, the same as in goAddressSelectMap.
        if (app.nowLatitude != 0.0 && app.nowLongitude != 0.0) {
            commitModel.province = app.province
            commitModel.city = app.city
            commitModel.area = app.district
            commitModel.latitude = app.nowLatitude
            commitModel.dimension = app.nowLongitude
            // Both layouts get the same address text, because commitModel holds one address
            // whichever layout is submitted.
            findViewById<TextView>(R.id.select_address).text =
                app.province + " " + app.city + " " + app.district
            findViewById<TextView>(R.id.select_address2).text =
                app.province + " " + app.city + " " + app.district
            findViewById<clearableEditText>(R.id.pull_detailed_address).setText(app.detailAddress)
            findViewById<clearableEditText>(R.id.pull_detailed_address2).setText(app.detailAddress)
        }

        //切换发布类型
        findViewById<TextView>(R.id.tv_work_part).click {
            // Restores hourly or daily from isSelectTimeWork instead of resetting to 1, so coming
            // back from full-time keeps the billing mode picked before.
            if (isSelectTimeWork) {
                type = 1
            } else {
                type = 2
            }
            findViewById<TextView>(R.id.tv_work_part).setBackgroundResource(R.drawable.pull_select_selected_shape)
            findViewById<TextView>(R.id.tv_work_full).setBackgroundResource(R.drawable.pull_select_selected_shape2)
            findViewById<TextView>(R.id.tv_work_part).setTextColor(Color.parseColor("#ffffffff"))
            findViewById<TextView>(R.id.tv_work_full).setTextColor(Color.parseColor("#636666"))
            findViewById<ImageView>(R.id.img_arrow_full).invisible()
            findViewById<ImageView>(R.id.img_arrow_part).visible()
            // After pull_layout1 is shown, the shared count and title are copied into both
            // layouts; each setText fires that field's watcher, which writes the same value back
            // and recomputes the total.
            changeTypeData()
            findViewById<clearableEditText>(R.id.pull_user1).setText(workPersonNum)
            findViewById<clearableEditText>(R.id.pull_user2).setText(workPersonNum)
            findViewById<clearableEditText>(R.id.pull_title).setText(workTitle)
            findViewById<clearableEditText>(R.id.pull_title2).setText(workTitle)
        }
        // The full-time tab sets type 3 and copies the same shared values, so a title typed on the
        // part-time layout carries over.
        findViewById<TextView>(R.id.tv_work_full).click {
            findViewById<TextView>(R.id.tv_work_full).setBackgroundResource(R.drawable.pull_select_selected_shape)
            findViewById<TextView>(R.id.tv_work_part).setBackgroundResource(R.drawable.pull_select_selected_shape2)
            findViewById<TextView>(R.id.tv_work_full).setTextColor(Color.parseColor("#ffffffff"))
            findViewById<TextView>(R.id.tv_work_part).setTextColor(Color.parseColor("#636666"))
            findViewById<ImageView>(R.id.img_arrow_full).visible()
            findViewById<ImageView>(R.id.img_arrow_part).invisible()
            type = 3
            changeTypeData()
            findViewById<clearableEditText>(R.id.pull_user1).setText(workPersonNum)
            findViewById<clearableEditText>(R.id.pull_user2).setText(workPersonNum)
            findViewById<clearableEditText>(R.id.pull_title).setText(workTitle)
            findViewById<clearableEditText>(R.id.pull_title2).setText(workTitle)

        }

        //图片选择
        adapter = GridImageAdapter(this, {
            // Request code PictureConfig.CHOOSE_REQUEST is the one handled in onActivityResult.
            // Passing the current data keeps earlier picks selected, with at most 9 images.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .maxSelectNum(9)
                .isCompress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionData(adapter?.getData())
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }, { position: Int ->
            val selectList = adapter?.getData()
            // Preview runs only when the list is non-empty; position indexes the same list that is
            // handed to openExternalPreview.
            if (selectList?.isNotEmpty()!!) {//预览图片
                PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .isCompress(true).isWebp(false).isBmp(false)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, selectList)
            }
        })

        // Three-column grid for the picked images.
        val manager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler).setLayoutManager(manager)
        // mList is empty at this point; onActivityResult refills it and resets the adapter after
        // each gallery pick.
        adapter?.setList(mList)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

    }

    /**
     * LiveData replays its latest value to a newly added active observer, so starting selectFull
     * before observing selectFullData does not lose the result.
     */
    override fun initData() {
        viewModel.selectFull()
        ///获取全职选择
        viewModel.selectFullData.observe(this, vmObserverLoading {
            onSuccess = {
                mFullWorkPopupView = FullWorkGwPopupView(this@PushWorkActivity, this@PushWorkActivity, it)
            }
        })
        // The result arrives in the oneWorkData observer in initMonitor, which picks the first
        // entry and goes on to request the second-level list.
        viewModel.selectonework()
        //默认选中全职招工
        if (isFullWork) {
            findViewById<TextView>(R.id.tv_work_full).setBackgroundResource(R.drawable.pull_select_selected_shape)
            findViewById<TextView>(R.id.tv_work_part).setBackgroundResource(R.drawable.pull_select_selected_shape2)
            findViewById<TextView>(R.id.tv_work_full).setTextColor(Color.parseColor("#ffffffff"))
            findViewById<TextView>(R.id.tv_work_part).setTextColor(Color.parseColor("#636666"))
            findViewById<ImageView>(R.id.img_arrow_full).visible()
            findViewById<ImageView>(R.id.img_arrow_part).invisible()
            type = 3
            changeTypeData()
            findViewById<clearableEditText>(R.id.pull_user1).setText(workPersonNum)
            findViewById<clearableEditText>(R.id.pull_user2).setText(workPersonNum)
            findViewById<clearableEditText>(R.id.pull_title).setText(workTitle)
            findViewById<clearableEditText>(R.id.pull_title2).setText(workTitle)
        }
    }

    /**
     * 1 is hourly, 2 is daily, 3 is full-time; changeTypeData and the over-12-hours check in the
     * time watcher both branch on it.
     */
    var type = 1
    /**
     * Both the time and price fields are cleared first, which fires their watchers;
     * calculationPrice then finds an empty field and blanks the total. Any value other than 1 or 2
     * only clears the fields.
     */
    private fun changeType(types: Int) {
        findViewById<EditText>(R.id.time).setText("")
        findViewById<EditText>(R.id.pull_price).setText("")
        // Case 1 also sets isSelectTimeWork to true and case 2 sets it to false, so the part-time
        // tab can bring back the last billing mode.
        when (types) {
            1 -> {
                //按小时
                type = 1
                isSelectTimeWork = true
                val time = findViewById<EditText>(R.id.time)
                time.setHint("输入小时数")
                findViewById<TextView>(R.id.time_hint_view).setText("小时")
                findViewById<TextView>(R.id.time_hint).setText("元/小时 共")
                changeTypeData()
            }
            2 -> {
                //按天
                type = 2
                isSelectTimeWork = false
                changeTypeData()
                findViewById<TextView>(R.id.time_hint_view).setText("天")
                val time = findViewById<EditText>(R.id.time)
                time.setHint("输入天数")
                findViewById<TextView>(R.id.time_hint).setText("元/天 共")
            }
        }
    }

    /**
     * Hourly and daily share pull_layout1, and only full-time shows pull_layout2; any other type
     * leaves visibility as it was.
     */
    private fun changeTypeData() {
        when (type) {
            1 -> {
                findViewById<View>(R.id.pull_layout1).visible()
                findViewById<View>(R.id.pull_layout2).gone()
            }

            2 -> {
                findViewById<View>(R.id.pull_layout1).visible()
                findViewById<View>(R.id.pull_layout2).gone()
            }

            3 -> {
                findViewById<View>(R.id.pull_layout1).gone()
                findViewById<View>(R.id.pull_layout2).visible()
            }

        }
    }

    /**
     * "2" means all areas and "1" means local only; the indicators in both layouts are updated,
     * and areaType is copied into commitModel only when the form is submitted.
     */
    private fun changeAreaType(isAllArea: Boolean) {
        if (isAllArea) {
            findViewById<TextView>(R.id.tv_area_all1).setDrawables(getDrawable(R.mipmap.chat_jl_selected))
            findViewById<TextView>(R.id.tv_area_all2).setDrawables(getDrawable(R.mipmap.chat_jl_selected))
            findViewById<TextView>(R.id.tv_area_local1).setDrawables(getDrawable(R.mipmap.chat_jl_unselect))
            findViewById<TextView>(R.id.tv_area_local2).setDrawables(getDrawable(R.mipmap.chat_jl_unselect))
            areaType = "2"
        } else {
            findViewById<TextView>(R.id.tv_area_all1).setDrawables(getDrawable(R.mipmap.chat_jl_unselect))
            findViewById<TextView>(R.id.tv_area_all2).setDrawables(getDrawable(R.mipmap.chat_jl_unselect))
            findViewById<TextView>(R.id.tv_area_local1).setDrawables(getDrawable(R.mipmap.chat_jl_selected))
            findViewById<TextView>(R.id.tv_area_local2).setDrawables(getDrawable(R.mipmap.chat_jl_selected))
            areaType = "1"
        }
    }

    /**
     * true stands for hourly; the part-time tab reads it to choose type 1 or 2.
     */
    private var isSelectTimeWork = true
    override fun initListener() {
        // Each area option exists in both layouts, and each pair calls the same changeAreaType so
        // the two stay in step.
        findViewById<TextView>(R.id.tv_area_all1).click {
            changeAreaType(true)
        }
        findViewById<TextView>(R.id.tv_area_local1).click {
            changeAreaType(false)
        }
        findViewById<TextView>(R.id.tv_area_all2).click {
            changeAreaType(true)
        }
        findViewById<TextView>(R.id.tv_area_local2).click {
            changeAreaType(false)
        }
        //按天
        findViewById<TextView>(R.id.tv_jz_work).click {
            findViewById<TextView>(R.id.tv_jz_work).setBackgroundResource(R.drawable.pull_select_selected_shape)
            findViewById<TextView>(R.id.tv_time_work).setBackgroundResource(R.drawable.pull_select_selected_shape5)
            findViewById<TextView>(R.id.tv_jz_work).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.tv_time_work).setTextColor(Color.parseColor("#272727"))
            changeType(2)
        }
        //按小时
        findViewById<TextView>(R.id.tv_time_work).click {
            findViewById<TextView>(R.id.tv_time_work).setBackgroundResource(R.drawable.pull_select_selected_shape)
            findViewById<TextView>(R.id.tv_jz_work).setBackgroundResource(R.drawable.pull_select_selected_shape5)
            findViewById<TextView>(R.id.tv_time_work).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.tv_jz_work).setTextColor(Color.parseColor("#272727"))
            changeType(1)
        }

        /////优先匹配
        findViewById<TextView>(R.id.tv_urgent_no).click {
            updateUrgent(false)
        }
        findViewById<TextView>(R.id.tv_urgent_yes).click {
            updateUrgent(true)
        }
        findViewById<TextView>(R.id.tv_urgent_no2).click {
            updateUrgent(false)
        }
        findViewById<TextView>(R.id.tv_urgent_yes2).click {
            updateUrgent(true)
        }

        /////推送
        findViewById<TextView>(R.id.tv_push_no).click {
            updatePush(false)
        }
        findViewById<TextView>(R.id.tv_push_yes).click {
            updatePush(true)
        }
        findViewById<TextView>(R.id.tv_push_no2).click {
            updatePush(false)
        }
        findViewById<TextView>(R.id.tv_push_yes2).click {
            updatePush(true)
        }

        ////问号提示
        findViewById<ImageView>(R.id.img_wenhao).click {
            ViewTooltip
                .on(findViewById<ImageView>(R.id.img_wenhao))
                .position(ViewTooltip.Position.TOP)
                .clickToHide(true)
                .color(Color.parseColor("#0F76FF"))
                .autoHide(true, 3000)
                .text("将招聘信息，推送给匹配达人")
                .show()
        }
        findViewById<ImageView>(R.id.img_wenhao2).click {
            ViewTooltip
                .on(findViewById<ImageView>(R.id.img_wenhao2))
                .position(ViewTooltip.Position.TOP)
                .clickToHide(true)
                .color(Color.parseColor("#0F76FF"))
                .autoHide(true, 3000)
                .text("将招聘信息，推送给匹配达人")
                .show()
        }

        /////薪资范围
        findViewById<TextView>(R.id.price_start2).click {
            // The salary range picker serves only the full-time layout; its text is what the
            // full-time submit checks.
            selectPrice()
        }
        findViewById<TextView>(R.id.pull_position1).click {
            // Does nothing until the first twoWorkData success has created popupView.
            popupView?.show()
        }

        /////全职岗位
        findViewById<TextView>(R.id.pull_position2).click {
            // Does nothing until selectFullData has succeeded.
            mFullWorkPopupView?.show()
        }

        ////选择年龄
        findViewById<TextView>(R.id.select_age2).click {
            // A new dialog is built on every tap, while the adapter is shared and created lazily;
            // the click listener is set again each time so it closes the dialog made by this tap.
            val dialogView = LayoutInflater.from(this).inflate(R.layout.com_add_dialog_anger, null)
            dialogView.findViewById<TextView>(R.id.hint_title).text = "选择年龄"
            val alertDialog = AlertDialog.Builder(this).setView(dialogView).create()
            dialogView.findViewById<RecyclerView>(R.id.include_recy_task).apply {
                layoutManager = GridLayoutManager(this@PushWorkActivity, 3)
                this.adapter = ageAdapter
            }
            ageAdapter.setOnItemClickListener { _, _, position ->
                commitModel.age = ageAdapter.data[position].title
                findViewById<TextView>(R.id.select_age2).text = commitModel.age
                alertDialog.dismiss()
            }
            alertDialog.show()
        }

        //性别选择
        findViewById<TextView>(R.id.select_gender2).click {
            // Same dialog pattern as age, writing commitModel.sex from sexAdapter.
            val dialogView = LayoutInflater.from(this).inflate(R.layout.com_add_dialog_anger, null)
            dialogView.findViewById<TextView>(R.id.hint_title).text = "选择性别"
            val alertDialog = AlertDialog.Builder(this).setView(dialogView).create()
            dialogView.findViewById<RecyclerView>(R.id.include_recy_task).apply {
                layoutManager = GridLayoutManager(this@PushWorkActivity, 3)
                this.adapter = sexAdapter
            }
            sexAdapter.setOnItemClickListener { _, _, position ->
                commitModel.sex = sexAdapter.data[position].title
                findViewById<TextView>(R.id.select_gender2).text = commitModel.sex
                alertDialog.dismiss()
            }
            alertDialog.show()
        }

        //选择资历
        findViewById<TextView>(R.id.select_year2).click {
            // Same dialog pattern, writing commitModel.seniority from seniorityAdapter.
            val dialogView = LayoutInflater.from(this).inflate(R.layout.com_add_dialog_anger, null)
            dialogView.findViewById<TextView>(R.id.hint_title).text = "选择资历"
            val alertDialog = AlertDialog.Builder(this).setView(dialogView).create()
            dialogView.findViewById<RecyclerView>(R.id.include_recy_task).apply {
                layoutManager = GridLayoutManager(this@PushWorkActivity, 3)
                this.adapter = seniorityAdapter
            }
            seniorityAdapter.setOnItemClickListener { _, _, position ->
                commitModel.seniority = seniorityAdapter.data[position].title
                findViewById<TextView>(R.id.select_year2).text = commitModel.seniority
                alertDialog.dismiss()
            }
            alertDialog.show()
        }

        //选择学历
        findViewById<TextView>(R.id.select_degree2).click {
            // Same dialog pattern, writing commitModel.education from educationAdapter.
            val dialogView = LayoutInflater.from(this).inflate(R.layout.com_add_dialog_anger, null)
            dialogView.findViewById<TextView>(R.id.hint_title).text = "选择学历"
            val alertDialog = AlertDialog.Builder(this).setView(dialogView).create()
            dialogView.findViewById<RecyclerView>(R.id.include_recy_task).apply {
                layoutManager = GridLayoutManager(this@PushWorkActivity, 3)
                this.adapter = educationAdapter
            }
            educationAdapter.setOnItemClickListener { _, _, position ->
                commitModel.education = educationAdapter.data[position].title
                findViewById<TextView>(R.id.select_degree2).text = commitModel.education
                alertDialog.dismiss()
            }
            alertDialog.show()
        }

        ////预约
        findViewById<TextView>(R.id.tv_yy_all).click {
            // Long-term mode: appointType "2" drops the arrival-time requirement at submit, and
            // the acceptance-range views are hidden.
            findViewById<TextView>(R.id.tv_yy_all).setBackgroundResource(R.drawable.pull_select_selected_shape)
            findViewById<TextView>(R.id.tv_yy_time).setBackgroundResource(R.drawable.pull_select_selected_shape5)
            findViewById<TextView>(R.id.tv_yy_all).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.tv_yy_time).setTextColor(Color.parseColor("#636666"))
            findViewById<TextView>(R.id.select_reservation).text = "长期"
            appointType = "2"
            findViewById<LinearLayout>(R.id.select_user_view).gone()
            findViewById<View>(R.id.view_user_accept).gone()
        }
        findViewById<TextView>(R.id.tv_yy_time).click {
            // Scheduled mode: appointType "1" makes both submit handlers require
            // commitModel.appointmentTime and lets the reservation row open the time picker.
            findViewById<TextView>(R.id.tv_yy_time).setBackgroundResource(R.drawable.pull_select_selected_shape)
            findViewById<TextView>(R.id.tv_yy_all).setBackgroundResource(R.drawable.pull_select_selected_shape5)
            findViewById<TextView>(R.id.tv_yy_time).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.tv_yy_all).setTextColor(Color.parseColor("#636666"))
            findViewById<TextView>(R.id.select_reservation).text = ""
            appointType = "1"
            findViewById<LinearLayout>(R.id.select_user_view).visible()
            findViewById<View>(R.id.view_user_accept).visible()
        }
        findViewById<LinearLayout>(R.id.select_reservation_view).click {
            // The picker opens only in scheduled mode, and in long-term mode a tap does nothing.
            if (appointType.equals("1")) {
                pvTime.show()
            }
        }

        ////地址选择
        findViewById<TextView>(R.id.select_address).click {
            // All four address entries open the same map screen, and its result fills both
            // layouts.
            goAddressSelectMap()
        }
        findViewById<TextView>(R.id.select_address2).setOnClickListener {
            goAddressSelectMap()
        }
        findViewById<TextView>(R.id.go_address).setOnClickListener {
            goAddressSelectMap()
        }
        findViewById<TextView>(R.id.go_address2).setOnClickListener {
            goAddressSelectMap()
        }

        ////提交
        findViewById<XUIRelativeLayout>(R.id.pull_ok).click {
            // The agreement check comes before the field checks; the else-if chain then toasts the
            // first empty field and stops there.
            if (!isCheckBox) {
                showToast("请勾选同意协议")
                return@click
            }
            //判断发布信息是否填写完整
            if (findViewById<TextView>(R.id.pull_position1).text.toString() == "") {
                showToast("请选择技工岗位名称")
            } else if (findViewById<clearableEditText>(R.id.pull_title).text.toString() == "") {
                showToast("请填写工作标题")
            } else if (findViewById<EditText>(R.id.pull_price).text.toString() == "") {
                showToast("请填写单价，可以写面议")
            } else if (findViewById<clearableEditText>(R.id.pull_user1).text.toString() == "") {
                showToast("请填写所需人数")
            } else if (appointType == "1" && (commitModel.appointmentTime == null || commitModel.appointmentTime == "")) {
                showToast("请填写到场时间")
            } else if (commitModel.province == null || commitModel.province == "") {
                showToast("请选择工作地址")
            } else if (findViewById<clearableEditText>(R.id.pull_detailed_address).text.toString() == "") {
                showToast("请填写详细地址")
            } else if (findViewById<EditText>(R.id.time).text.toString() == "") {
                showToast("请填写小时数或天数")
            } else if (findViewById<clearableEditText>(R.id.pull_describe).text.toString() == "") {
                showToast("请填写详细描述")
            } else {
                // Only after every check passes is commitModel filled, and the release itself
                // waits for the checkData observer.
                commitModel.areaType = areaType
                commitModel.type = "1"
                commitModel.title = findViewById<EditText>(R.id.pull_title).text.toString()
                commitModel.content = findViewById<EditText>(R.id.pull_describe).text.toString()
                commitModel.number = findViewById<EditText>(R.id.pull_user1).text.toString()
                commitModel.unitPrice = findViewById<EditText>(R.id.pull_price).text.toString()
                // The total comes from the text calculationPrice wrote, with the 元 suffix removed,
                // so "480元" becomes "480".
                commitModel.totalPrice =
                    findViewById<TextView>(R.id.price_total).text.toString().replace("元", "")
                commitModel.longDistance = "2"
                // Asks for the certification state; the checkData observer decides between release
                // and a dialog.
                viewModel.getCheck(2)
            }
        }
        // Full-time submit: same agreement gate, then its own chain of checks over the second
        // layout's fields.
        findViewById<XUIRelativeLayout>(R.id.pull_ok2).click {
            if (!isCheckBox) {
                showToast("请勾选同意协议")
                return@click
            }
            if (findViewById<TextView>(R.id.pull_position2).text.toString() == "") {
                showToast("请选择全职岗位")
            } else if (findViewById<clearableEditText>(R.id.pull_title2).text.toString() == "") {
                showToast("请填写工作标题")
            } else if (findViewById<TextView>(R.id.price_start2).text.toString() == "") {
                showToast("请选择范围")
            } else if (findViewById<clearableEditText>(R.id.pull_user2).text.toString() == "") {
                showToast("请填写所需人数")
            } else if (appointType == "1" && (commitModel.appointmentTime == null || commitModel.appointmentTime == "")) {
                showToast("请填写到场时间")
            } else if (commitModel.province == null || commitModel.province == "") {
                showToast("请选择工作地址")
            } else if (findViewById<clearableEditText>(R.id.pull_detailed_address2).text.toString() == "") {
                showToast("请填写详细地址")
            } else if (findViewById<clearableEditText>(R.id.pull_describe2).text.toString() == "") {
                showToast("请填写详细描述")
            } else {
                commitModel.areaType = areaType
                // Type "2" is what the checkData observer reads to choose the full-time position
                // fields and pull_detailed_address2.
                commitModel.type = "2" //全职
                commitModel.title = findViewById<EditText>(R.id.pull_title2).text.toString()
                commitModel.number = findViewById<EditText>(R.id.pull_user2).text.toString()
                commitModel.content = findViewById<EditText>(R.id.pull_describe2).text.toString()
                // An unset minSalary becomes "0" with 面议 (negotiable); "0" alone gives 面议;
                // otherwise the picker values are joined, so 3K to 8K gives minSalary "3000",
                // maxSalary "8000" and remuneration "3000-8000元".
                if (commitModel.minSalary == null || commitModel.minSalary == "") {
                    commitModel.minSalary = "0"
                    commitModel.remuneration = "面议"
                } else if (commitModel.minSalary == "0") {
                    commitModel.remuneration = "面议"
                } else {
                    commitModel.remuneration =
                        commitModel.minSalary + "-" + commitModel.maxSalary + "元"
                }
                viewModel.getCheck(2)
            }
        }

        ////监听输入框输入
        findViewById<clearableEditText>(R.id.pull_title).addTextChangedListener(object :
            TextWatcher {
            // Only afterTextChanged does any work; it keeps workTitle current so a tab switch can
            // copy the title to the other layout.
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                //输入前
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                //正在输入
            }

            override fun afterTextChanged(editable: Editable?) {
                //输入后
                workTitle = editable.toString()
            }
        })
        // Mirrors the first title watcher for the full-time layout, writing the same workTitle.
        findViewById<clearableEditText>(R.id.pull_title2).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                //输入前
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                //正在输入
            }

            override fun afterTextChanged(editable: Editable?) {
                //输入后
                workTitle = editable.toString()
            }
        })
        //监听输入框输入
        findViewById<EditText>(R.id.pull_price).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                //输入前
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                //正在输入
            }

            override fun afterTextChanged(editable: Editable?) {
                //输入后
                calculationPrice()
            }
        })

        // Keeps workPersonNum current for tab switches and recomputes the total.
        findViewById<clearableEditText>(R.id.pull_user1).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                //输入前
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                //正在输入
            }

            override fun afterTextChanged(editable: Editable?) {
                //输入后
                workPersonNum = editable.toString()
                calculationPrice()
            }
        })
        // Also recomputes, although calculationPrice reads pull_user1; a tab switch copies
        // workPersonNum into both fields.
        findViewById<clearableEditText>(R.id.pull_user2).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                //输入前
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                //正在输入
            }

            override fun afterTextChanged(editable: Editable?) {
                //输入后
                workPersonNum = editable.toString()
                calculationPrice()
            }
        })
        //监听输入框输入
        findViewById<EditText>(R.id.time).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                //输入前
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                //正在输入
            }

            // In hourly mode a value above 12 switches to daily, and changeType(2) then clears
            // time and price, so typing "13" leaves both fields empty with daily selected;
            // otherwise only the total is recomputed.
            override fun afterTextChanged(editable: Editable?) {
                //输入后，按小时超过12小时自动切换为按天
                if (type == 1 && findViewById<EditText>(R.id.time).text.toString() != "" && Integer.parseInt(
                        findViewById<EditText>(R.id.time).text.toString()
                    ) > 12
                ) {
                    findViewById<TextView>(R.id.tv_jz_work).setBackgroundResource(R.drawable.pull_select_selected_shape)
                    findViewById<TextView>(R.id.tv_time_work).setBackgroundResource(R.drawable.pull_select_selected_shape5)
                    findViewById<TextView>(R.id.tv_jz_work).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<TextView>(R.id.tv_time_work).setTextColor(Color.parseColor("#272727"))
                    changeType(2)
                } else {
                    calculationPrice()
                }

            }
        })

        findViewById<ImageView>(R.id.img_contact2).click {
            // ACTION_DIAL with no data opens the dialer without a number.
            startActivity(Intent(Intent.ACTION_DIAL))
        }

        //选择同意协议
        findViewById<CheckBox>(R.id.pull_check).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, b: Boolean) {
                isCheckBox = b
                findViewById<CheckBox>(R.id.pull_check).isChecked = isCheckBox
                findViewById<CheckBox>(R.id.pull_check2).isChecked = isCheckBox
            }
        })
        findViewById<CheckBox>(R.id.pull_check2).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, b: Boolean) {
                isCheckBox = b
                findViewById<CheckBox>(R.id.pull_check).isChecked = isCheckBox
                findViewById<CheckBox>(R.id.pull_check2).isChecked = isCheckBox
            }
        })

        //服务协议
        findViewById<TextView>(R.id.go_fw2).click {
            // Opens the service agreement in webViewActivity, with the link and title passed as
            // extras.
            val intent = Intent(this, webViewActivity::class.java).putExtras(
                "link" to "https://recruit.example/useragreement/",
                "title" to "用户服务协议"
            )
            startActivity(intent)
        }

        //隐私协议
        findViewById<TextView>(R.id.go_ys2).click {
            // Opens the privacy agreement the same way, from the full-time layout's link.
            val intent = Intent(this, webViewActivity::class.java).putExtras(
                "link" to "https://recruit.example/yinsi",
                "title" to "用户隐私协议"
            )
            startActivity(intent)
        }
        //服务协议
        findViewById<TextView>(R.id.go_fw1).click {
            // The part-time layout's copy of the service agreement link.
            val intent = Intent(this, webViewActivity::class.java).putExtras(
                "link" to "https://recruit.example/useragreement/",
                "title" to "用户服务协议"
            )
            startActivity(intent)
        }

        //隐私协议
        findViewById<TextView>(R.id.go_ys1).click {
            // The part-time layout's copy of the privacy agreement link.
            val intent = Intent(this, webViewActivity::class.java).putExtras(
                "link" to "https://recruit.example/yinsi",
                "title" to "用户隐私协议"
            )
            startActivity(intent)
        }

        ///接单用户范围
        findViewById<TextView>(R.id.select_user).click {
            // The list index plus one is stored, so the four options map to acceptType "1" through
            // "4" in this order.
            val items = arrayOf("通知后满员截止", "通知前满员截止", "通知后满一个截止", "通知前满一个截止")
            AlertDialog.Builder(this).setItems(items) { _, i ->
                commitModel.acceptType = (i + 1).toString()
                findViewById<TextView>(R.id.select_user).text = items[i]
            }.show()
        }

    }


    //修改优先匹配
    private fun updateUrgent(isUrgent: Boolean) {
        // "1" means yes and "2" means no; both layouts' indicators are set so the shared value
        // looks the same on either screen.
        if (isUrgent) {
            commitModel.urgent = "1"
            findViewById<TextView>(R.id.tv_urgent_yes).setDrawables(
                getDrawable(R.mipmap.chat_jl_selected)
            )
            findViewById<TextView>(R.id.tv_urgent_no).setDrawables(
                getDrawable(R.mipmap.chat_jl_unselect)
            )
            findViewById<TextView>(R.id.tv_urgent_yes2).setDrawables(
                getDrawable(R.mipmap.chat_jl_selected)
            )
            findViewById<TextView>(R.id.tv_urgent_no2).setDrawables(
                getDrawable(R.mipmap.chat_jl_unselect)
            )
        } else {
            commitModel.urgent = "2"
            findViewById<TextView>(R.id.tv_urgent_no).setDrawables(
                getDrawable(R.mipmap.chat_jl_selected)
            )
            findViewById<TextView>(R.id.tv_urgent_yes).setDrawables(
                getDrawable(R.mipmap.chat_jl_unselect)
            )
            findViewById<TextView>(R.id.tv_urgent_no2).setDrawables(
                getDrawable(R.mipmap.chat_jl_selected)
            )
            findViewById<TextView>(R.id.tv_urgent_yes2).setDrawables(
                getDrawable(R.mipmap.chat_jl_unselect)
            )
        }
    }

    //修改推送
    private fun updatePush(isPush: Boolean) {
        // Same encoding as updateUrgent, "1" for yes and "2" for no, written to commitModel.push.
        if (isPush) {
            commitModel.push = "1"
            findViewById<TextView>(R.id.tv_push_yes).setDrawables(
                getDrawable(R.mipmap.chat_jl_selected)
            )
            findViewById<TextView>(R.id.tv_push_no).setDrawables(
                getDrawable(R.mipmap.chat_jl_unselect)
            )
            findViewById<TextView>(R.id.tv_push_yes2).setDrawables(
                getDrawable(R.mipmap.chat_jl_selected)
            )
            findViewById<TextView>(R.id.tv_push_no2).setDrawables(
                getDrawable(R.mipmap.chat_jl_unselect)
            )
        } else {
            commitModel.push = "2"
            findViewById<TextView>(R.id.tv_push_no).setDrawables(
                getDrawable(R.mipmap.chat_jl_selected)
            )
            findViewById<TextView>(R.id.tv_push_yes).setDrawables(
                getDrawable(R.mipmap.chat_jl_unselect)
            )
            findViewById<TextView>(R.id.tv_push_no2).setDrawables(
                getDrawable(R.mipmap.chat_jl_selected)
            )
            findViewById<TextView>(R.id.tv_push_yes2).setDrawables(
                getDrawable(R.mipmap.chat_jl_unselect)
            )
        }
    }


    //合计价格计算
    private fun calculationPrice() {
        // Computes a total only when time, count and unit price are all non-empty; the count is
        // read from pull_user1 in every case.
        if (findViewById<EditText>(R.id.time).text.toString() != "" && findViewById<clearableEditText>(
                R.id.pull_user1
            ).text.toString() != "" && findViewById<EditText>(R.id.pull_price).text.toString() != ""
        ) {
            // The three strings go to priceUtils.mul, and the result is shown with 元 added; the
            // submit handler later strips that suffix again.
            val mulPrice = priceUtils.mul(
                findViewById<EditText>(R.id.time).text.toString(),
                findViewById<clearableEditText>(R.id.pull_user1).text.toString(),
                findViewById<EditText>(R.id.pull_price).text.toString(),
                0
            )
            findViewById<TextView>(R.id.price_total).text = mulPrice.toString() + "元"
        } else {
            // Blanking the total here is what leaves totalPrice empty if fields are cleared before
            // a submit.
            findViewById<TextView>(R.id.price_total).text = ""
        }
    }

    //获取二级工种
    fun getRight(positionId: Int, letList: List<typeModel>) {
        // Keeps the first-level list for the popup and requests the second level for that id; the
        // reply arrives in the twoWorkData observer.
        this.letList = letList
        viewModel.selecttwowork(positionId)
    }


    /**
     * Built once in initTimePicker and shown again on each reservation tap.
     */
    private lateinit var pvTime: TimePickerView

    //年龄dialog
    val ageAdapter: listDialogAdapter by lazy {
        listDialogAdapter(mutableListOf()).apply {
            animationEnable = false
            setList(listOf("18-23岁", "24-29岁", "30-39岁", "40岁以上").mapIndexed { i, title -> dialogItemModel(title, i) })
        }
    }

    //性别dialog
    val sexAdapter: listDialogAdapter by lazy {
        listDialogAdapter(mutableListOf()).apply {
            animationEnable = false
            setList(listOf("无限制", "仅女性", "仅男性").mapIndexed { i, title -> dialogItemModel(title, i) })
        }
    }

    //资历dialog
    val seniorityAdapter: listDialogAdapter by lazy {
        listDialogAdapter(mutableListOf()).apply {
            animationEnable = false
            setList(listOf("1年以内", "1-3年", "3-5年", "5-10年", "10年以上").mapIndexed { i, title -> dialogItemModel(title, i) })
        }
    }

    //学历dialog
    val educationAdapter: listDialogAdapter by lazy {
        listDialogAdapter(mutableListOf()).apply {
            animationEnable = false
            setList(listOf("初中及以下", "中专/高中", "大专", "本科", "硕士", "博士").mapIndexed { i, title -> dialogItemModel(title, i) })
        }
    }

    /**
     * "1" means scheduled, with an arrival time required, and "2" means long-term with no time.
     */
    var appointType = "1"//是否预约时间1：是 2：长期 没有填写时间
    private fun initTimePicker() {
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        try {
            // Formats the current time and parses it back into calendar, then adds 8 minutes,
            // which Calendar carries into the hour when needed.
            val nowMills = TimeUtils.getNowMills()
            val nowTime = TimeUtils.millis2String(nowMills)
            calendar.time =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(nowTime)
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 8)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // The start is now plus three hours on the hour field; a lenient Calendar carries the
        // overflow, so 22:00 becomes 01:00 the next day.
        val startDate = Calendar.getInstance()
        startDate.set(
            startDate.get(Calendar.YEAR), startDate.get(
                Calendar.MONTH
            ), startDate.get(Calendar.DAY_OF_MONTH), startDate.get(
                Calendar.HOUR_OF_DAY
            ) + 3, startDate.get(Calendar.MINUTE)
        )
        val endDate = Calendar.getInstance()

        //截止月份为开始月份之后第6个月
        var nextMonth = startDate.get(Calendar.MONTH) + 6
        var endYear = startDate.get(Calendar.YEAR)
        if (nextMonth > 11) {
            nextMonth -= 12
            endYear++
        }
        // Chooses the last day of the end month, with February fixed at 28, so month 1 gives the
        // 28th.
        var dayOfMonth = 31
        when (nextMonth) {
            1 -> {
                dayOfMonth = 28
            }

            0 -> {
                dayOfMonth = 31
                nextMonth = 0
            }

            2 -> {
                dayOfMonth = 31
                nextMonth = 2
            }

            3 -> {
                dayOfMonth = 30
            }

            4 -> {
                dayOfMonth = 31
            }

            5 -> {
                dayOfMonth = 30
            }

            6 -> {
                dayOfMonth = 31
            }

            7 -> {
                dayOfMonth = 31
            }

            8 -> {
                dayOfMonth = 30
            }

            9 -> {
                dayOfMonth = 31
                nextMonth = 9
            }

            10 -> {
                dayOfMonth = 30
            }

            11 -> {
                dayOfMonth = 31
                nextMonth = 11
            }
        }
        //设置截止时间
        endDate.set(endYear, nextMonth, dayOfMonth)

        // A picked date is shown as yyyy-MM-dd HH:mm and stored with ":00" added; the sixth type
        // flag is false, so no seconds column is offered.
        pvTime = TimePickerBuilder(this,
            OnTimeSelectListener { date: Date?, v: View? ->
                commitModel.appointmentTime = "${getTime(date!!)}:00"
                findViewById<TextView>(R.id.select_reservation).text = "${getTime(date)}"
            }
        ).setDate(startDate).setRangDate(startDate, endDate)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .isDialog(true)
            .setItemVisibleCount(8)
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true)
            .build<TimePickerView>(true)

        val dialog = pvTime.getDialog()
        if (dialog != null) {
            // A full-width container set to bottom gravity makes the picker sit as a bottom sheet.
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )

            params.leftMargin = 0
            params.rightMargin = 0
            pvTime.getDialogContainerLayout().setLayoutParams(params)

            // Window animation, gravity and a 0.3 dim are applied only when the picker was built
            // as a dialog.
            val dialogWindow: Window? = dialog.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    /**
     * Formats to minute precision; the time-picker callback appends the seconds itself.
     */
    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(date)
    }

    /**
     * Lazily created, and filled only in initTimePicker.
     */
    private val calendar by lazy { Calendar.getInstance() }
    var userCertification = "-1"
    /**
     * Holds the checkData result as a string, for example "3.0".
     */
    var companyCertification = "-1"
    var isShowCertification = false

    override fun initMonitor() {

        viewModel.userData.observe(this, vmObserverDefault {
            onSuccess = {
            }
        })

        //获取标签选择
        viewModel.oneWorkData.observe(this, Observer {
            // Uses a plain Observer, so loading shows nothing here, and an error toasts only when
            // its message is non-empty.
            when (it) {
                is VmState.Loading -> {

                }

                is VmState.Success -> {
                    val letList =
                        jsonToList(it.data.toString(), typeModel::class.java)
                    // An empty list stops the chain, so popupView is never created and the
                    // position tap stays inert.
                    if (letList.size > 0) {
                        // 默认选中第一项
                        partPositionInfoId = letList[0].positionId.toString()
                        partPositionInfoName = letList[0].name
                        getRight(letList[0].positionId, letList)
                    }
                }

                is VmState.Error -> {
                    if (!it.error.errorMsg.equals("")) {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        })

        //获取次级标签
        viewModel.twoWorkData.observe(this, vmObserverDefault {
            // The run block creates the popup when popupView is null, using the stored letList;
            // the left callback records the first-level choice and fetches its second level, and
            // the right callback records the position and shows its name.
            onSuccess = {
                val rightList = jsonToList(it, typeModel::class.java)
                popupView?.setRightList(rightList) ?: run {
                    popupView = labelButtonPopupView(this@PushWorkActivity, letList, rightList, { left ->
                        partPositionInfoId = left.positionId.toString()
                        partPositionInfoName = left.name
                        getRight(left.positionId, letList)
                    }, { picked ->
                        partPositionId = picked.positionId.toString()
                        partPositionName = picked.name
                        findViewById<TextView>(R.id.pull_position1).text = picked.name
                    })
                }
            }
        })

        // The form goes out once the company certification is done ("3.0"); before that a
        // dialog leads to the certification.
        viewModel.checkData.observe(this, vmObserverLoading {
            // The result is compared as a string, so a numeric reply appears as "3.0" or "2.0".
            onSuccess = {
                companyCertification = it.toString()
                when (companyCertification) {
                    "3.0" -> {
                        // commitModel.type, set by the submit handler that ran, chooses between
                        // the full-time and part-time position fields and detail-address views.
                        val isFull = commitModel.type == "2"
                        commitModel.positionInfoId = if (isFull) fullPositionInfoId else partPositionInfoId
                        commitModel.positionInfoName = if (isFull) fullPositionInfoName else partPositionInfoName
                        commitModel.positionId = if (isFull) fullPositionId else partPositionId
                        commitModel.positionName = if (isFull) fullPositionName else partPositionName
                        commitModel.detailed = findViewById<EditText>(if (isFull) R.id.pull_detailed_address2 else R.id.pull_detailed_address).text.toString().trim()
                        commitModel.appointmentType = appointType
                        // The uploaded image strings are joined with commas in upload order, so
                        // two uploads give "a,b".
                        commitModel.picUrl = upImageList.joinToString(",")
                        viewModel.recruitRelease(commitModel)
                    }
                    "2.0" -> CompanyAuthReviewingDialog(this@PushWorkActivity) { startActivity(Intent(this@PushWorkActivity, AuthenticationActivity::class.java)) }.showDialog()
                    else -> CompanyAuthRequiredDialog(this@PushWorkActivity) { startActivity(Intent(this@PushWorkActivity, AuthenticationActivity::class.java)) }.showDialog()
                }
            }
        })
        // A successful release shows a toast and closes the screen.
        viewModel.recruitReleaseData.observe(this, vmObserverLoading {
            onSuccess = {
                showToast("发布成功")
                finish()
            }
        })

    }

    /**
     * One model shared by both layouts; handlers write to it as choices are made, and submit fills
     * in the rest.
     */
    var commitModel = PushReleaseModel()
    var mOrderId = ""
    /**
     * The part-time values are written by the oneWorkData default and by labelButtonPopupView's
     * callbacks.
     */
    var partPositionInfoId = ""
    var partPositionInfoName = ""
    var partPositionId = ""
    var partPositionName = ""
    /**
     * The full-time values are read at release when commitModel.type is "2".
     */
    var fullPositionInfoId = ""
    val datas = mutableListOf<tUser>()
    var fullPositionInfoName = ""
    var fullPositionId = ""
    var fullPositionName = ""
    /**
     * "1" is local and "2" is all areas; it goes into commitModel only on submit.
     */
    var areaType = "1"//区域类型 1：本地 2：全部

    var ids = ""
    /**
     * The last salary picker indices, restored the next time the picker opens.
     */
    private var indexOne = 0
    private var indexTwo = 0


    /**
     * Both option lists are rebuilt on every open: level one is 面议 followed by 1K to 50K (51
     * entries), and level two holds, for each entry, the values above it, so 3K offers 4K to 50K.
     */
    private fun selectPrice() {
        val options1Items: MutableList<String> = ArrayList()
        val options2Items: MutableList<List<String>> = ArrayList()
        options1Items.add("面议")
        options2Items.add(mutableListOf("面议")) //添加面议

        var i = 1
        //选项1
        while (true) {
            options1Items.add(i.toString() + "K")

            //选项2
            val upperItems: MutableList<String> = ArrayList()
            var j = i + 1
            while (j <= 50) {
                upperItems.add(j.toString() + "K")
                ++j
            }
            // The empty list for 50 is skipped, and ["50K"] is added after the loop, so both
            // levels stay at 51 entries.
            if (i != 50) options2Items.add(upperItems)
            if (i == 50) break
            ++i
        }
        val lastItems: MutableList<String> = ArrayList()

        lastItems.add("" + 50 + "K")
        options2Items.add(lastItems)
        val pvOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { v: View?, options1: Int, option2: Int, options3: Int ->

                this.indexOne = options1
                // Remembered so that setSelectOptions can restore this choice next time.
                this.indexTwo = option2

                // Choosing 面议 sets both salaries to "0"; otherwise "3K" becomes 3 * 1000 = "3000".
                commitModel.minSalary =
                    if (options1Items[options1] == "面议") {
                        commitModel.maxSalary = "0"
                        "0"
                    } else ((options1Items[options1]
                        .split("K")[0]
                        .toInt() * 1000).toString())
                // Level two is read at the same first index, so 面议's only entry also gives "0".
                commitModel.maxSalary =
                    if (options2Items[options1][option2] == "面议")
                        "0" else ((options2Items[options1][option2]
                        .split("K")[0]
                        .toInt() * 1000).toString())

                // Shows "3K-8K" for a range, or just 面议.
                if (options1Items[options1] == "面议") {
                    findViewById<TextView>(R.id.price_start2).text = "面议"

                } else {
                    findViewById<TextView>(R.id.price_start2).text =
                        options1Items[options1] + "-" + options2Items[options1][option2]
                }
                false
            }).setContentTextSize(16).setDividerColor(Color.LTGRAY)
            .setSelectOptions(0, 0).setTitleBgColor(Color.DKGRAY).setTitleColor(
                Color.parseColor(
                    "#FF333333"
                )
            )
            .setCancelColor(Color.parseColor("#666666"))
            .setSubmitColor(Color.parseColor("#ff2a00"))
            .setTextColorCenter(Color.BLACK).isRestoreItem(true)
            .isCenterLabel(false)
            .setOptionsSelectChangeListener { _, _, _ -> }
            .build<String>()


        // Restores the previous indices before the lists are attached and the picker is shown.
        pvOptions.setSelectOptions(indexOne, indexTwo)

        //二级联动
        pvOptions.setPicker(options1Items, options2Items)
        pvOptions.show()

    }

    /**
     * Set only by the two mirrored checkboxes, and checked first by both submit handlers.
     */
    var isCheckBox = false
    private var isFullWork = false //是否是全职招工

    private lateinit var mayDialog: PayDialog

    var isClose: Boolean = false
    /**
     * Finishes directly without calling super.
     */
    override fun onBackPressed() {
        isClose = true
        finish()
    }

    override fun onDestroy() {
        isClose = true
        super.onDestroy()
    }

    private fun goAddressSelectMap() {
        // Nothing changes if the map screen returns no "result" extra; otherwise its JSON fills
        // the address parts and coordinates in commitModel and both layouts' text.
        ActivityMessenger.startActivityForResult<AddressSelectWebViewActivity>(this) { result ->
            //地址的回调
            result?.getStringExtra("result")?.let {
                val resultAddress = JSONObject(it)
                commitModel.province = resultAddress.get("province").toString()
                commitModel.city = resultAddress.get("city").toString()
                commitModel.area = resultAddress.get("area").toString()
                // Coordinates come back as JSON values, turned into text and then parsed as
                // Double.
                commitModel.latitude = resultAddress.get("latitude").toString().toDouble()
                commitModel.dimension = resultAddress.get("dimension").toString().toDouble()

                findViewById<TextView>(R.id.select_address).text =
                    resultAddress.get("province")
                        .toString() + " " + resultAddress.get("city") + " " + resultAddress.get(
                        "area"
                    )
                findViewById<TextView>(R.id.select_address2).text =
                    resultAddress.get("province")
                        .toString() + " " + resultAddress.get("city") + " " + resultAddress.get(
                        "area"
                    )

                // The detail address goes into both layouts' fields; at release only the one for
                // the submitted type is read.
                findViewById<clearableEditText>(R.id.pull_detailed_address).setText(resultAddress.get("detailAddress").toString())
                findViewById<clearableEditText>(R.id.pull_detailed_address2).setText(resultAddress.get("detailAddress").toString())
            }
        }
    }

    /**
     * Index into imgList of the upload in progress; uploadImage moves it forward.
     */
    private var imgNum = 0 //用于回调圖片的順序
    var adapter: GridImageAdapter? = null //图片列表适配器
    /**
     * The images the picker returned; it is handed back to the picker as the current selection.
     */
    private val mList = mutableListOf<LocalMedia>()//圖片集合
    /**
     * Strings returned by the server, in upload order; cleared before each new upload run.
     */
    var upImageList = mutableListOf<String>()//已上传圖片集合
    /**
     * compressPath values without duplicates, in selection order, fed to uploadImage.
     */
    private var imgList = mutableListOf<String>()//將圖片上傳


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each pick replaces mList entirely; since the picker was given the current selection, the
        // result is the full set.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    mList.clear()
                    mList.addAll(selectList)
                    adapter?.setList(mList)
                    imgList.clear()
                    for (node in selectList) {
                        // A webp image returns before any upload starts, while mList and the
                        // adapter already show the new selection.
                        if (node.mimeType.equals("image/webp")) {
                            showToast("不支持webp格式的图片，请重新选择")
                            return
                        }
                        if (!imgList.contains(node.compressPath)) {
                            imgList.add(node.compressPath)
                        }
                    }
                    // Resets the index and clears upImageList so a new pick replaces earlier
                    // uploads, then starts with the first path.
                    if (imgList.size > 0) {
                        imgNum = 0
                        upImageList.clear()
                        showLoadingDialog("上传中")
                        uploadImage(imgList[0])
                    }
                    adapter?.notifyDataSetChanged()

                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            PictureSelector.create(this@PushWorkActivity)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .maxSelectNum(9)
                .isCompress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionData(adapter?.getData())
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    /**
     * The first-level list handed to labelButtonPopupView; it is replaced on each getRight call.
     */
    var letList: List<typeModel> = mutableListOf()
    /**
     * Uploads run one at a time: each success appends the returned string and starts the next
     * path, so with three images the calls use indexes 0, 1 and 2 before the loading dialog
     * closes.
     */
    private fun uploadImage(path: String) {
        rxLifeScope.launch {
            val result = RxHttp.postForm("release/recruit/uploadFile")
                .addFile("file", File(path))
                .toClass<BaseData<Any>>()
                .tryAwait()
            // A null result from tryAwait or a code other than 200 stops the chain; uploads
            // already done stay in upImageList.
            if (result?.code == 200) {
                upImageList.add(result.data as String)

                if ((imgNum + 1) < imgList.size) {
                    val nextPath = imgList[imgNum + 1]
                    imgNum++
                    uploadImage(nextPath)
                } else {
                    dismissLoadingDialog()
                }
            } else {
                dismissLoadingDialog()
                showToast("图片上传失败，请重新提交")
            }

        }
    }

    /**
     * Shared by both layouts' count and title fields so that a tab switch can copy the values
     * across.
     */
    private var workPersonNum = ""
    private var workTitle = ""

}
