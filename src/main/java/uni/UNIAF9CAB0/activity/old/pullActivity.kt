/*
 * Collects a recruitment posting and submits it: the user picks one of three publish types in a
 * horizontal row, then fills in wage, head count, work time, start time, address and up to nine
 * photos, and every value lands in the shared model object. Picking a type sets the type field and
 * price unit, and changeTypeData swaps which form blocks are visible. Text watchers ask the view
 * model for a price once the fields they check hold text, and observers registered in initListener
 * and initMonitor handle the results. uploadImage sends the picked photos one at a time and, after
 * the last one succeeds, submits the posting with the returned image addresses.
 */
package uni.UNIAF9CAB0.activity.old

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.internal.LinkedTreeMap
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.wsg.base.entity.BaseData
import com.wsg.base.ext.click
import com.wsg.base.ext.gone
import com.wsg.base.ext.jsonToList
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.setDrawables
import com.wsg.base.ext.showToast
import com.wsg.base.ext.visible
import com.wsg.base.state.VmState
import com.wsg.base.ui.clearableEditText
import com.wsg.base.utils.GlideEngine
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectChangeListener

import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.webViewActivity
import uni.UNIAF9CAB0.adapter.GridImageAdapter
import uni.UNIAF9CAB0.adapter.pullscrollAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.SelectItemModel
import uni.UNIAF9CAB0.model.putPullModel
import uni.UNIAF9CAB0.model.tUser
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.view.FullyGridLayoutManager
import uni.UNIAF9CAB0.view.PayOrderDialog
import uni.UNIAF9CAB0.view.hyListDialog
import uni.UNIAF9CAB0.view.labelButtonPopupView
import uni.UNIAF9CAB0.view.payDialogUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * Screen state lives in fields rather than a saved bundle, so a recreated activity starts again
 * from hourly work with an empty form.
 */
class pullActivity : myBaseActivity() {

    /**
     * Assigned in initViewModel; every request and observer here goes through it, so as a lateinit
     * it must be set before initData, onResume or the listener setup touch it.
     */
    lateinit var viewModel: userViewModel
    /**
     * Read from the launch extras, falling back to an empty string when the key or the bundle is
     * missing.
     */
    private var name = ""

    /**
     * changeTypeData copies this into model.zpType, and it is passed with the model to every
     * calculation call and to pullData.
     */
    var /** 发布状态：1：小时，2：兼职，3：全职 */
            type = 1
    var /** 招聘id */
            recruitId: String = ""
    /**
     * Passed unchanged as the last argument of calculation, calculation2 and pullData.
     */
    var id_2 = ""
    /**
     * Coupon count, where -1 means not yet known: the coupon row queries or shows coupons when it
     * is -1 or above 0, and shows a no-coupon toast when it is 0.
     */
    var yhSize = -1
    var mClass = 1
    /**
     * Created on first use; every picker, watcher and radio group writes its value here, and the
     * same object is handed to the view model for pricing and for publishing.
     */
    val model: putPullModel by lazy { putPullModel() }
    /**
     * initView moves this to the current time plus eight minutes.
     */
    val calendar: Calendar by lazy { Calendar.getInstance() }
    var userCertification = "-1"
    var companyCertification = "-1"
    private var typeName = "招工类型:全职"
    var ids: String = ""
    /**
     * Media last returned by the gallery, shown by the image grid; each gallery result replaces
     * the whole list.
     */
    private var mList: MutableList<LocalMedia> = ArrayList()
    private var adapter: GridImageAdapter? = null
    lateinit var mayDialog: PayDialog
    /**
     * Server addresses appended by uploadImage in upload order, then sent with the posting.
     */
    var upImageList: MutableList<String> = ArrayList()
    /**
     * Compressed paths of the picked images, without duplicates; uploadImage walks this list.
     */
    var imgList: MutableList<String> = ArrayList()
    /**
     * Index in imgList of the image being uploaded; uploadImage moves it forward after each
     * success.
     */
    var imgNum = 0
    /**
     * Built by initTimePicker, which initView runs before initListener can call show on it.
     */
    private lateinit var pvTime: TimePickerView
    var letList: List<typeModel> = ArrayList()

    var hydialog: hyListDialog? = null
    var popupView: labelButtonPopupView? = null
    /**
     * Records which position field opened the popup: 1 for pull_position1, 2 for pull_position.
     */
    var positionType = 1
    var isShowCertification = false
    var payOrderDialog: PayOrderDialog? = null

    /**
     * Last chosen column indexes of the price picker; selectPrice restores them when it opens
     * again.
     */
    private var indexOne = 0
    private var indexTwo = 0

    //用户余额
    var userBalance = ""

    val misplayList = arrayListOf(0, 1, 2, 3, 4)

    /**
     * Backs the type row; the item flags are toggled in place so that exactly one item stays
     * selected.
     */
    private val typeList: MutableList<SelectItemModel> by lazy { initTypeList() }
    private val pullAdapter: pullscrollAdapter by lazy { pullscrollAdapter(typeList) }

    val datas: MutableList<tUser> = ArrayList()

    /**
     * Set on back press and on destroy.
     */
    var isClose = false
    /**
     * getPierce only requests a price while this is true; a new gallery result sets it back to
     * false.
     */
    var isdk = false

    /**
     * Only the name extra is read here.
     */
    override fun getBundleExtras(extras: Bundle?) {
        name = extras?.getString("name") ?: ""
    }


    /**
     * Order matters: the time picker is built before the listeners that show it, and
     * changeTypeData runs last so the form first appears in the hourly layout.
     */
    override fun initView() {
        // Clears the shared pay-order dialog reference before this screen creates its own dialogs.
        payDialogUtils.payOrderDialog = null
        mayDialog = PayDialog(this, true)

        setWhiteTitle("发布招工")
        initTimePicker()
        // Formats the current time and parses it back, which drops milliseconds. The pattern must
        // match what millis2String produces, otherwise the ParseException is caught and calendar
        // keeps the full current time. Adding 8 minutes lets the field overflow, so 10:55 becomes
        // minute 63, and the lenient calendar reads that back as 11:03.
        try {
            val currentTime: String = TimeUtils.millis2String(TimeUtils.getNowMills())
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            calendar.time = sdf.parse(currentTime)
            calendar[Calendar.MINUTE] = calendar[Calendar.MINUTE] + 8
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.type_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.type_view).adapter = pullAdapter
        // The tapped item is matched by its title, so the titles here must equal those built in
        // initTypeList.
        pullAdapter.setOnItemClickListener { adapter, _, i ->
            when ((adapter.getItem(i) as SelectItemModel).title) {
                "兼职" -> {
                    // Part-time work is priced per day, so the unit, the hint and the label beside
                    // the price all switch to days.
                    type = 2
                    typeName = "天"
                    changeTypeData()
                    model.priceUnit = "天"
                    findViewById<TextView>(R.id.time_hint_view).text = "天"
                    findViewById<EditText>(R.id.time).hint = "天"
                    findViewById<TextView>(R.id.time_hint).text = "元/天 共"
                }

                "灵活用工" -> {
                    type = 1
                    typeName = "小时"
                    findViewById<EditText>(R.id.time).hint = "小时"
                    model.priceUnit = "小时"
                    findViewById<TextView>(R.id.time_hint_view).text = "小时"
                    findViewById<TextView>(R.id.time_hint).text = "元/小时 共"
                    changeTypeData()
                }

                "全职" -> {
                    type = 3
                    if (type == 3) {
                        // Full-time posts are forced to monthly settlement; getPierce later copies
                        // recruitKnot into the model before pricing.
                        recruitOffline = 1


                        recruitKnot = "月结"
                    }

                    typeName = "全职"
                    findViewById<TextView>(R.id.workTime).text = "月"
                    model.priceUnit = "月"

                    changeTypeData()
                }
            }
            // Runs after every branch so that a title matching none of them still refreshes the
            // layout for the current type.
            changeTypeData()
            // Clears every flag and then marks only the tapped position, keeping the row
            // single-select before it is redrawn.
            typeList.forEach {
                it.isSelect = false
            }
            typeList[i].isSelect = true
            adapter.notifyDataSetChanged()
        }

        // The first lambda handles the add tile. Tapping a thumbnail opens a full-screen preview
        // of the current picks, starting at that position.
        adapter = GridImageAdapter(this, openGalleryCallback()) { position: Int ->
            val selectList: List<LocalMedia>? = adapter?.getData()
            if (selectList?.isNotEmpty()!!) {
                PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style) // xml设置主题
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                    .isCompress(true)
                    .isWebp(false)
                    .isBmp(false)
                    .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList)
            }
        }


        // Three-column vertical grid for the picked photos.
        val manager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = manager
        adapter?.setList(mList)
        findViewById<RecyclerView>(R.id.recycler) .adapter = adapter
        // Contact shown as nickname/phone from shared preferences; the same two values are stored
        // as the posting's contact and phone.
        findViewById<TextView>(R.id.et_name2).text = SPUtils.getInstance().getString("nick_name") + "/" + SPUtils.getInstance().getString("user_phone")
        model.phone = SPUtils.getInstance().getString("user_phone")
        model.contact = SPUtils.getInstance().getString("nick_name")
        // Starts as urgent, matching the default radio choices, which write "1" for yes and "2"
        // for no.
        model.urgent = "1"

        //初始化加急 小时
        model.workTime = "0"
        model.priceUnit = "小时"

        changeTypeData()
    }

    /**
     * Copies type into the model, then shows the blocks for that type. For example, type 3 hides
     * pull_layout1, shows pull_layout2, sets the payment way to monthly and hides the reservation
     * and assigned-worker rows, while types 1 and 2 keep immediate payment.
     */
    private fun changeTypeData() {
        model.zpType = type.toString()
        when (type) {
            1 -> {
                //灵活用工
                findViewById<View>(R.id.pull_layout1).visible()
                findViewById<View>(R.id.pull_layout2).gone()
                model.way = "现结"
                timeType = false

                findViewById<View>(R.id.select_pay_line_hit_view).visible()
                findViewById<LinearLayout>(R.id.select_reservation_view).visible()
                findViewById<LinearLayout>(R.id.select_user_view).visible()
            }

            2 -> {
                //兼职
                findViewById<View>(R.id.pull_layout1).visible()
                findViewById<View>(R.id.pull_layout2).gone()
                model.way = "现结"
                timeType = true


                findViewById<View>(R.id.select_pay_line_hit_view).visible()
                findViewById<LinearLayout>(R.id.select_reservation_view).visible()
                findViewById<LinearLayout>(R.id.select_user_view).visible()
            }

            3 -> {
                //全职
                findViewById<View>(R.id.pull_layout1).gone()
                findViewById<View>(R.id.pull_layout2).visible()
                model.way = "月结"
                timeType = false


                findViewById<RelativeLayout>(R.id.time_view).gone()
                findViewById<View>(R.id.select_pay_line_hit_view).gone()
                findViewById<View>(R.id.time_view_hint).gone()
                findViewById<TextView>(R.id.select_settlement).text = "月结"
                findViewById<ImageView>(R.id.workTime_hint).gone()
                findViewById<LinearLayout>(R.id.select_reservation_view).gone()
                findViewById<LinearLayout>(R.id.select_user_view).gone()
            }
        }

        // Both branches clear the drawable on the settlement text, so the type makes no difference
        // here.
        if (type == 2) {
            //兼职
            findViewById<TextView>(R.id . select_settlement) .setDrawables(null)
        } else {
            findViewById<TextView>(R.id . select_settlement) .setDrawables(null)
        }
        // The second split only separates full time from the other two: full time uses the monthly
        // price block and hides the settlement and payment rows.
        if (type == 3) {
            //全职
            findViewById<View>(R.id.select_pay_Mview).visible()
            findViewById<LinearLayout>(R.id.select_settlement_view).gone()
            findViewById<View>(R.id.select_settlement_line).gone()
            findViewById<RelativeLayout>(R.id.pull_price_view).gone()
            findViewById<RelativeLayout>(R.id.pull_price_view2).visible()
            findViewById<LinearLayout>(R.id.select_pay_line_view).gone()
        } else {
            findViewById<View>(R.id.select_pay_Mview).gone()
            findViewById<LinearLayout>(R.id.select_settlement_view).visible()
            findViewById<RelativeLayout>(R.id.pull_price_view).visible()
            findViewById<RelativeLayout>(R.id.pull_price_view2).gone()
            findViewById<View>(R.id.select_settlement_line).visible()
            findViewById<LinearLayout>(R.id.select_pay_line_view).visible()
        }
    }

    /**
     * Loads the user and the first level of positions; the position reply then triggers the
     * second-level request through getRight.
     */
    override fun initData() {
        viewModel.getUser()
        viewModel.selectonework()
    }


    /**
     * Refreshes the user and the account balance each time the screen returns, and reprices only
     * when isdk allows it.
     */
    override fun onResume() {
        viewModel.getUser()
        viewModel.getAccount()
        getPierce()

        super.onResume()
    }

    /**
     * Keeps the first-level list for later use and requests the second-level positions under the
     * given id.
     */
    fun getRight(id: Int, letList: List<typeModel>) {
        this.letList = letList
        viewModel.selecttwowork(id)
    }

    /**
     * Used by the hour/day radio group. It does the same as the hourly and part-time branches of
     * the type row, but leaves the row's selection flags unchanged.
     */
    private fun changeType(types: Int) {
        when (types) {
            1 -> {
                //小时
                type = 1
                typeName = "小时"
                findViewById<EditText>(R.id.time).hint = "小时"
                model.priceUnit = "小时"
                findViewById<TextView>(R.id.time_hint_view).text = "小时"
                findViewById<TextView>(R.id.time_hint).text = "元/小时 共"
                changeTypeData()
            }

            2 -> {
                //天
                type = 2
                typeName = "天"
                changeTypeData()
                model.priceUnit = "天"
                findViewById<TextView>(R.id.time_hint_view).text = "天"
                findViewById<EditText>(R.id.time).hint = "天"
                findViewById<TextView>(R.id.time_hint).text = "元/天 共"
            }
        }
    }

    /**
     * 点击事件
     */
    override fun initListener() {
        // Radio ids other than the two listed change nothing.
        findViewById<RadioGroup>(R.id.rg_xz).setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                R.id.rb_time -> changeType(1)
                R.id.rb_day -> changeType(2)
            }
        }
        // Two urgency groups exist for the two form layouts; both write to the same model field.
        findViewById<RadioGroup>(R.id.select_urgent).setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                R.id.pull_yes -> model.urgent = "1"
                R.id.pull_no -> model.urgent = "2"
            }
        }

        findViewById<RadioGroup>(R.id.select_urgent2).setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                R.id.pull_yes2 -> model.urgent = "1"
                R.id.pull_no2 -> model.urgent = "2"
            }
        }

        findViewById<LinearLayout>(R.id.select_workTime_view).click(WorkTimeClickListener(this))
        findViewById<LinearLayout>(R.id.select_settlement_view).click(PayWayClickListener(this))
        findViewById<LinearLayout>(R.id.select_settlement_view).click(SettlementRowClickListener(this))
        //选择价格区间
        findViewById<TextView>(R.id.price_start).click {
            selectPrice()
        }
        // positionType is set before the popup opens so that the popup's result can tell which
        // field started it.
        findViewById<TextView>(R.id.pull_position1).click {
            positionType = 1
            popupView?.show()
        }
        findViewById<TextView>(R.id.pull_position).click {
            positionType = 2
            popupView?.show()
        }
        //选择工作者年龄
        findViewById<TextView>(R.id.select_age).click(AgeClickListener(this))
        //工作者性别
        findViewById<TextView>(R.id.select_gender).click(GenderClickListener(this))
        //选择经验
        findViewById<TextView>(R.id.select_year).click(SeniorityClickListener(this))
        //学历要求
        findViewById<TextView>(R.id.select_degree).click(EducationClickListener(this))
        //预约开工
        findViewById<LinearLayout>(R.id.select_reservation_view).click {
            // The start time is written into the model and the reservation label when a date is
            // confirmed.
            pvTime.show()
        }
        findViewById<LinearLayout>(R.id.select_reservation_view2).click(
            StartTimeClickListener(
                this
            )
        )
        //结算方式
        findViewById<TextView>(R.id.select_settlement).click(SettlementClickListener(this))
        //地址
        findViewById<TextView>(R.id.select_address).click(PartTimeCityClickListener(this))
        findViewById<TextView>(R.id.go_address2).setOnClickListener(FullTimeMapAddressClickListener(this))
        findViewById<TextView>(R.id.select_address2).setOnClickListener(FullTimeCityClickListener(this))
        findViewById<TextView>(R.id.go_address).setOnClickListener(PartTimeMapAddressClickListener(this))

        //确认
        findViewById<XUIRelativeLayout>(R.id.pull_ok2).click(PullSubmitClick(this))
        findViewById<XUIRelativeLayout>(R.id.pull_ok).click(SubmitClickListener(this))
        //输入工价
        findViewById<EditText>(R.id.pull_price).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                model.wage = editable.toString()
                model.number = findViewById<clearableEditText>(R.id.pull_user2).text.toString()
                if (findViewById<clearableEditText>(R.id.pull_user2).text.toString()
                        .trim() != ""
                ) {
                    if (findViewById<EditText>(R.id.time).text.toString() != "") {
                        // Marks the request as urgent-price pricing and sets isPirce before the
                        // view model computes; the result arrives through the calculationData2
                        // observer.
                        model.urgent = 2
                        isPirce = true
                        viewModel.calculation2(model, type, id_2)
                    }
                }
            }
        })


        //招工人数
        findViewById<clearableEditText>(R.id.pull_user2).addTextChangedListener(object :
            TextWatcher {
            // The same rule as the price watcher, seen from the head-count field.
            override fun afterTextChanged(editable: Editable) {
                model.number = editable.toString()
                if (findViewById<clearableEditText>(R.id.pull_user2).text.toString()
                        .trim() != ""
                ) {
                    if (findViewById<EditText>(R.id.time).text.toString() != "") {
                        model.urgent = 2
                        isPirce = true
                        viewModel.calculation2(model, type, id_2)
                    }
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }
        })

        //用工时间
        findViewById<EditText>(R.id.time).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Work time is the strictest trigger: time, head count and price must all be non-empty
            // before calculation2 runs.
            override fun afterTextChanged(editable: Editable) {
                model.workTime = editable.toString()
                model.number = findViewById<clearableEditText>(R.id.pull_user2).text.toString()
                if (findViewById<EditText>(R.id.time).text.toString()
                        .trim() != ""
                ) {
                    if (findViewById<clearableEditText>(R.id.pull_user2).text.toString()
                            .trim() != ""
                    ) {
                        if (findViewById<EditText>(R.id.pull_price).text.toString() != "") {
                            model.urgent = 2
                            isPirce = true
                            viewModel.calculation2(model, type, id_2)
                        }
                    }
                }
            }
        })


        findViewById<ImageView>(R.id.img_contact).click(CallPermissionClickListener(this))
        // Both agreement checkboxes write the same flag, so whichever layout is showing decides
        // it.
        findViewById<CheckBox>(R.id.pull_check).setOnCheckedChangeListener { _, b ->
            isCheckBox = b
        }

        findViewById<CheckBox>(R.id.pull_check2).setOnCheckedChangeListener { _, b ->
            isCheckBox = b
        }
        //用户服务协议
        findViewById<TextView>(R.id.go_fw2).click {
            val param = arrayOf("link" to "https://recruit.example/useragreement/", "title" to "用户服务协议")
            startActivity(Intent(this@pullActivity, webViewActivity::class.java).putExtras(*param))
        }
        //用户隐私协议
        findViewById<TextView>(R.id.go_ys2).click {
            val param = arrayOf("link" to "https://recruit.example/yinsi", "title" to "用户隐私协议")
            startActivity(Intent(this@pullActivity, webViewActivity::class.java).putExtras(*param))
        }
        //用户服务协议
        findViewById<TextView>(R.id.go_fw1).click {
            val param = arrayOf("link" to "https://recruit.example/useragreement/", "title" to "用户服务协议")
            startActivity(Intent(this@pullActivity, webViewActivity::class.java).putExtras(*param))
        }
        //用户隐私协议
        findViewById<TextView>(R.id.go_ys1).click {
            val param = arrayOf("link" to "https://recruit.example/yinsi", "title" to "用户隐私协议")
            startActivity(Intent(this@pullActivity, webViewActivity::class.java).putExtras(*param))
        }

        //选择支付方式
        findViewById<LinearLayout>(R.id.select_pay_line_view).click(PayTypeClickListener(this))


        findViewById<TextView>(R.id.select_user).click(AssignUserClickListener(this))
        findViewById<TextView>(R.id.select_user2).click(FullTimeAssignUserClickListener(this))
        // Coupons need a computed total first. With no dialog yet, a yhSize of -1 or above 0
        // queries coupons for the original price, and 0 shows the no-coupon toast. Once the dialog
        // exists, the same test decides between showing it and the toast.
        findViewById<RelativeLayout>(R.id.select_hy).click {

            if (findViewById<TextView>(R.id.price_total).text.toString() == "") {
                showToast("请输入招工人数，薪资金额，用工时间")
                return@click
            }

            if (hydialog == null) {
                if (yhSize != -1) {
                    if (yhSize > 0) {
                        viewModel.queryUserCoupon(findViewById<TextView>(R.id.original_price).text.toString(), 1)
                    } else {
                        showToast("暂无可用优惠券")
                    }
                } else {
                    viewModel.queryUserCoupon(findViewById<TextView>(R.id.original_price).text.toString(), 1)
                }
            } else {
                if (yhSize != -1) {
                    if (yhSize > 0) {
                        hydialog?.showDialog()
                    } else {
                        showToast("暂无可用优惠券")
                    }
                } else {
                    hydialog?.showDialog()
                }
            }
        }
        // Pricing and coupon results are delivered through these observers, bound to this
        // activity's lifecycle.
        viewModel.queryUserCouponData.observe(this, CouponListObserver(this, this))
        viewModel.queryUserCouponData2.observe(this, CouponDefaultObserver(this, this))
        viewModel.calculationData2.observe(this, PriceObserver(this, this))
        viewModel.calculationData3.observe(this, PriceCouponObserver(this, this))
        viewModel.calculationData4.observe(this, PriceZeroObserver(this, this))
    }


    /**
     * Set to 1 when full time is picked.
     */
    var recruitOffline = 0
    var isCheckBox = false
    var isPirce = false
    var isOkYh = false

    /**
     * Marks the screen as closing and finishes it without calling the default back handling.
     */
    override fun onBackPressed() {
        isClose = true
        finish()
    }

    override fun onDestroy() {
        isClose = true

        super.onDestroy()
    }


    /**
     * Builds the two-column salary picker. The first column is "面议" followed by 1K to 50K, 51
     * entries in all. Entry 0 of the second column is ["面议"], entry i from 1 to 49 lists (i+1)K to
     * 50K, and entry 50 gets the single item 50K from lastList because its own loop range is
     * empty.
     */
    private fun selectPrice() {
        val options1Items: MutableList<String> = ArrayList()
        val options2Items: MutableList<List<String>> = ArrayList()
        options1Items.add("面议")
        val nums: MutableList<String> = ArrayList()
        nums.add("面议")
        options2Items.add(nums)
        var i = 1
        while (i <= 50) {
            options1Items.add("${i}K")
            val temList: MutableList<String> = java.util.ArrayList()
            for (j in i + 1..50) {
                temList.add("${j}K")
            }
            // Skipping the empty list for 50 keeps options2Items aligned with options1Items, at 51
            // lists each.
            if (i != 50) options2Items.add(temList)
            i++
        }
        val lastList: MutableList<String> = ArrayList()
        lastList.add("50K")
        options2Items.add(lastList)

        val pvOptions = OptionsPickerBuilder(this
        ) { _, option1, option2, _ ->
            indexOne = option1
            indexTwo = option2
            // "面议" stores 0 for both bounds. Otherwise the K value is multiplied by 1000: picking
            // 3K and then index 1 of [4K..50K] gives 5K, so minWage is 3000, maxWage is 5000 and
            // the label reads 3K-5K.
            if (options1Items[option1] == "面议") {
                model.minWage = "0"
                model.maxWage = "0"
            } else {
                model.minWage =
                    (((options1Items[option1].split("K")[0].toInt() * 1000)).toString())
                val options = options2Items[option1][option2]
                model.maxWage = if ((options != "面议")) (((options.split("K")[0].toInt() * 1000)).toString()) else "0"
            }



            if (options1Items[option1] == "面议") {
                findViewById<TextView>(R.id.price_start).text = "面议"
            } else
                findViewById<TextView>(R.id.price_start).text =
                    "${options1Items[option1]}-${options2Items[option1][option2]}"
            false
        }
            .setContentTextSize(16)
            .setDividerColor(Color.LTGRAY)
            .setSelectOptions(0, 0)
            .setTitleBgColor(Color.DKGRAY)
            .setTitleColor(Color.parseColor("#FF333333"))
            .setCancelColor(Color.parseColor("#666666"))
            .setSubmitColor(Color.parseColor("#ff2a00"))
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setOptionsSelectChangeListener(selectPriceChangeListener())
            .build<String>()

        // Reopens at the previous choice; the first time this is 0,0.
        pvOptions.setSelectOptions(indexOne, indexTwo)
        pvOptions.setPicker(options1Items, options2Items)
        pvOptions.show()
    }

    /**
     * Only the image-picker request is handled. The grid list is replaced first, then compressed
     * paths are collected without duplicates. A webp file shows a toast and returns at once, so
     * paths after it are not collected and isdk keeps its value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    mList.clear();
                    mList.addAll(selectList)
                    adapter?.setList(mList);
                    imgList.clear();
                    for (res in selectList) {
                        if (res.mimeType == "image/webp") {
                            showToast("不支持webp格式的图片，请重新选择");
                            return
                        } else {
                            if (!imgList.contains(res.compressPath)) {
                                imgList.add(res.compressPath)
                            }
                        }
                    }
                    isdk = false
                    adapter?.notifyDataSetChanged()
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .maxSelectNum(9)
                .isCompress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(GlideEngine.createGlideEngine()).selectionData(adapter?.getData())
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    /**
     * The earliest start is two hours from now, since the calendar is set with the hour plus two
     * and the current minute; an hour of 23 rolls over to 1 the next day. The latest is December
     * 31 of the start year (month index 11), at the current time of day.
     */
    private fun initTimePicker() {
        //起始时间
        val startDate = Calendar.getInstance()


        startDate[startDate[Calendar.YEAR], startDate[Calendar.MONTH], startDate[Calendar.DATE], startDate[Calendar.HOUR_OF_DAY] + 2] =
            startDate[Calendar.MINUTE]
        //结束时间
        val endDate = Calendar.getInstance()
        endDate[startDate[Calendar.YEAR], 11] = 31 //时间跨度


        //时间选择器
        pvTime = TimePickerBuilder(
            this
        ) { date, _ ->
            model.startTime = getTime(date) + ":00"
            findViewById<TextView>(R.id.select_reservation).text = getTime(date)
        }
            .setDate(startDate)
            .setRangDate(startDate, endDate)
            .setType(booleanArrayOf(true, true, true, true, true, false)) //年月日时分秒 的显示与否
            .isDialog(true)
            .setItemVisibleCount(8)
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true)
            .build<Any>(true)
        // In dialog mode the picker is stretched to full width, pinned to the bottom, given a
        // slide animation and a light dim.
        val mDialog = pvTime.dialog

        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }


    /**
     * Minute precision to match the picker, which has its seconds column turned off.
     */
    private fun getTime(date: Date): String { //可根据需要自行截取数据显示

        @SuppressLint("SimpleDateFormat") val format: DateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(date)
    }

    var sum = ""

    //线上支付总金额
    var onLinePayAmount = ""
    var technicalString = ""
    var poundageString = ""
    var urgentString = ""
    var serveString = ""
    var salaryString = ""



    /**
     * These fee discount values start at "-1" until a pricing result fills them in.
     */
    var technicalDiscountStringAfter = "-1" //技术服务费 折扣
    var poundageDiscountStringAfter = "-1" //手续费 折扣
    var urgentDiscountStringAfter = "-1" //加急费 折扣
    var serveDiscountStringAfter = "-1" //服务费 折扣


    var recruitKnot = "现结"  //结算方式
    var isOpen = "-1"

    var timeType = false //用工时间类型  false：小时或者月  true：天

    /**
     * Pricing on resume needs isdk; the settlement method chosen on screen is copied into the
     * model right before the request.
     */
    fun getPierce() {

        if (isdk) {
            model.recruitKnot = recruitKnot
            viewModel.calculation(model, type, id_2)
        }
    }

    /**
     * The observers here cover data that arrives after loading: positions, user, posting result,
     * wallet, payment types and balance.
     */
    override fun initMonitor() {
        viewModel.calculationData.observe(this, PullActivityPriceObserver(this, this))

        viewModel.oneWorkData.observe(this) {
            when (it) {
                is VmState.Loading -> {

                }

                is VmState.Success<*> -> {
                    // The reply is parsed as a list of position types; the first one becomes the
                    // default first-level position, and its id starts the second-level request. An
                    // empty list leaves the model unchanged.
                    val temData = jsonToList(it.data.toString(), typeModel::class.java)
                    if (temData.size > 0) {
                        val temp = temData[0]
                        model.zwOneId = temp.positionId.toString()
                        model.zwOneName = temp.name
                        getRight(temp.positionId, temData)
                    }
                }

                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        }


        viewModel.userData.observe(this, UserInfoObserver(this))


        viewModel.twoWorkData.observe(this, PositionListObserver(this))

        viewModel.pullData.observe(this, PullActivityPayObserver(this, this))


        viewModel.isWalletData.observe(this, PullActivityDefaultObserver(this))
        viewModel.rechargepayreleasetypeData.observe(this) {
            when (it) {
                is VmState.Loading -> {

                }

                is VmState.Success<*> -> {
                    // Opens the pay dialog on label index 2 with the current type and online
                    // amount, then fills it from the reply's map keys. The listener assigned below
                    // does nothing, so choosing a pay type has no effect from here.
                    mayDialog.setLabelIndex(2)

                    mayDialog.setActivic(type.toString(), onLinePayAmount)

                    val data = it.data as LinkedTreeMap<String,Any>
                    mayDialog.setVaule(
                        data["rechargePayreleasetype"] as String,
                        data["isBalance"] as Boolean,
                        data["balanaceAmount"] as Double,
                        onLinePayAmount.toDouble(),
                        data["isTen"] as Boolean
                    )
                    mayDialog.mListener = object : PayDialog.onPayListener {
                        override fun onPay(type: String?, idd: String) {
                        }
                    }


                    mayDialog.showDialogShort()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }

            }


        }
        viewModel.accountData.observe(this) {
            when (it) {
                is VmState.Loading -> {

                }
                is VmState.Success<*> -> {

                    val data =  it.data
                    // Only a map reply updates the balance; a missing or null userAvailable is
                    // stored as "0".
                    if (data is LinkedTreeMap<*,*>) {
                        val data = it.data as LinkedTreeMap<String,Any?>
                        userBalance = if ( data["userAvailable"].toString() == "null") "0" else data["userAvailable"].toString()
                    }

                }

                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        }


    }


    /**
     * @param path 单个图片的路径
     */
    fun uploadImage(path: String) {
        // Uploads one path, then calls itself with the next one. With three paths and imgNum at 0,
        // successes upload index 1 and then index 2, and at imgNum 2 the check 3 < 3 fails, so the
        // posting is submitted. A failed upload or a non-200 code stops the chain with a toast,
        // and addresses already added stay in upImageList.
        rxLifeScope.launch {
            val data = RxHttp.postForm("release/recruit/uploadFile")
                .addFile("file", File(path))
                .toClass<BaseData<Any>>()
                .tryAwait()
            if (data == null || data.code != 200) {
                dismissLoadingDialog()
                showToast("图片上传失败，请重新提交")
            } else {
                upImageList.add(data.data as String)
                if (imgNum + 1 < imgList.size) {
                    val next = imgList[imgNum + 1]
                    imgNum += 1
                    uploadImage(next)
                } else {
                    dismissLoadingDialog()
                    // The price text is copied into the model only now, just before pullData, so
                    // later edits to the field are not included.
                    model.pull_price = findViewById<EditText>(R.id.pull_price).text.toString()
                    payOrderDialog?.dismiss()
                    viewModel.pullData(model, type, upImageList, recruitId, id_2)
                }
            }
        }
    }

    override fun initViewModel() {
        // Scoped to this activity, so the instance lasts across configuration changes of the same
        // screen.
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }



    override fun getLayoutID() = R.layout.pull_activity

    /** The add tile of the image grid opens the gallery, keeping the images already picked. */
    private fun openGalleryCallback(): () -> Unit = {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isEnableCrop(true)
            .maxSelectNum(9)
            .isCompress(true)
            .selectionMode(PictureConfig.MULTIPLE)
            .imageEngine(GlideEngine.createGlideEngine()).selectionData(adapter?.getData())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * No-op listener: scrolling the price picker changes nothing until the choice is confirmed.
     */
    private fun selectPriceChangeListener() = OnOptionsSelectChangeListener { _, _, _ -> }

    /** The publish types of the type row, hourly work first and picked. */
    private fun initTypeList() = mutableListOf(SelectItemModel("灵活用工", true), SelectItemModel("兼职"), SelectItemModel("全职"))

    /** The real-name prompt's button opens the nickname certification. */
    inner class RealNameCallback(private val listener: SubmitClickListener) : () -> Unit {
        // Each call builds a new PullNickNameAction bound to the outer activity and runs it; the
        // listener passed to the constructor is not used here.
        override fun invoke() = PullNickNameAction(this@pullActivity).invoke()
    }
}
