/*
 * Edits a job seeker's expectations: city, wanted posts, profession, pay, working days and hours,
 * and an open switch, then submits them through dataViewModel.putUserData. The incoming
 * ResumeDalisModel fills the fields in initView, while the launch type decides which pay widget
 * shows and which pay unit is sent. Post choices come from a two-level lookup: initData asks for
 * first-level work types, initMonitor passes the first result to getRight, and getRight loads
 * second-level types into a popup whose left-column clicks call getRight again. selectPrice picks
 * pay ranges in thousands and keeps min_salary and max_salary as strings ready for submission.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.fastjson.JSON
import com.lxj.xpopup.XPopup
import com.rxlife.coroutine.RxLifeScope
import com.wsg.base.ext.click
import com.wsg.base.ext.finish
import com.wsg.base.ext.gone
import com.wsg.base.ext.jsonToList
import com.wsg.base.ext.showToast
import com.wsg.base.ext.visible
import com.wsg.base.state.VmState
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectChangeListener
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener

import kotlinx.android.synthetic.main.resume_select_profession_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.dateAdapter
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ResumeDalisModel
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.model.positionModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.utils.GetJsonDataUtil
import uni.UNIAF9CAB0.view.AntFortuneLikePicker
import uni.UNIAF9CAB0.view.cityUtils
import uni.UNIAF9CAB0.view.onLabelButtonPopupView
import uni.UNIAF9CAB0.view.positionButtonPopupView
import uni.UNIAF9CAB0.viewModel.dataViewModel

class ResumeSelectProfessionActivity : myBaseActivity() {
    /**
     * Wheel positions of the last pay-range pick, applied again when selectPrice reopens the
     * picker.
     */
    private var indexOne = 0
    private var indexTwo = 0
    /**
     * 1 while the open switch is on, 0 otherwise; sent unchanged to putUserData.
     */
    private var isState = 0
    var mPopupView: positionButtonPopupView? = null
    private var modelBean: ResumeDalisModel? = null
    var popupView: onLabelButtonPopupView? = null
    private lateinit var viewModel: dataViewModel
    /**
     * Launch mode: types 1 and 2 show the single pay input and any other value shows the range
     * picker; on save, 1 sends pay per hour, 3 per month, and 2 lets the user choose hour or day.
     */
    var type = 1
    /**
     * Pay unit sent on save; for type 2 it follows the unit dialog, and for types 1 and 3 the
     * ok_bt handler overwrites it.
     */
    var putUsertime = "小时"
    /**
     * Range bounds sent on save, in whole units: a pick of 8K stores "8000" and 面议 stores "0"; the
     * "0.0" defaults stay if nothing is loaded or picked.
     */
    private var min_salary = "0.0"
    private var max_salary="0.0"

    override fun getBundleExtras(extras: Bundle?) {
        modelBean = extras?.getParcelable<ResumeDalisModel>("model")
        // With no bundle the type is 1, but a bundle without the key gives 0 from getInt, which
        // initView treats like any value other than 1 or 2.
        type = extras?.getInt("type") ?: 1

    }

    override fun initView() {
        if (type != 1 && type != 2) {
            select_price_view.visible()
        } else {
            user_price_view.visible()
        }
        setBlueTitle("编辑")
        // The profession popup is built from the bundled job_list.json asset, and the mPopupView
        // null check keeps a single instance; its callback writes the chosen label into
        // select_industry.
        RxLifeScope().launch({ }, onError = {
        }, onStart = {
            //职业分类选择
            val s = GetJsonDataUtil.getJson(this@ResumeSelectProfessionActivity, "job_list.json")
            val letList = JSON.parseArray(s, positionModel::class.java)

            if (mPopupView == null) {
                mPopupView = (XPopup.Builder(this).asCustom(
                    positionButtonPopupView(this@ResumeSelectProfessionActivity, letList)
                    { bean, _ ->
                        select_industry.text = bean.label
                    }
                ) as positionButtonPopupView)
            }
        }, onFinally = {

        }).cancel()

        // Runs after the type-based choice above, so for resume_type 1, 2 or 3 the shown and
        // hidden pay, date and time widgets follow the resume rather than the launch type.
        modelBean?.let {
            when (it.resume_type) {
                1, 2 -> {
                    user_price_view.visible()

                    select_date_view.visible()
                    select_time_view.visible()
                }
                3 -> {
                    user_price_view.gone()

                    select_date_view.gone()
                    select_time_view.gone()
                    min_salary=it.min_salary.toString()
                    max_salary=it.max_salary.toString()
                    // The part before the dot is divided by 1000 with integer division, so
                    // "8000.00" shows 8K and "1500" shows 1K; text that fails to parse shows 面议,
                    // like "0".
                    price_start.text = when (it.min_salary) {
                        "", "null", null -> {
                            ""
                        }
                        "0" -> {
                            "面议"
                        }
                        else -> {
                            try {
                                "${it.min_salary?.split(".")?.get(0)!!.toInt() / 1000}K"
                            } catch (e: Exception) {
                                "面议"
                            }
                        }
                    }
                    price_end.text = when (it.max_salary) {
                        "", "null", null -> {
                            ""
                        }
                        "0" -> {
                            "面议"
                        }
                        else -> {
                            try {
                                "${it.max_salary?.split(".")?.get(0)!!.toInt() / 1000}K"
                            } catch (e: Exception) {
                                "面议"
                            }

                        }
                    }

                }
                else -> {

                }
            }
            select_city.text = it.city
            select_position.text = it.expect_post
            select_industry.text = it.expect_specialty
            user_price.setData(it.expect_pay)
            select_date.text = it.expect_day
            select_time.text = it.expect_time
        }
    }


    /**
     * Starts the first-level work type request, whose reply arrives in the oneWorkData observer in
     * initMonitor; viewModel is lateinit, so initViewModel must have run before this.
     */
    override fun initData() {
        viewModel.selectonework()
    }

    override fun initListener() {
        select_year.click {
            //选择时间
            if (type == 2) {
                // Only type 2 offers a unit choice; the picked title (小时 or 天) becomes
                // putUsertime, or an empty string if the dialog returns null.
                showButtonDialog(timeAdapter) {
                    select_year.text = it?.title
                    putUsertime = it?.title ?: ""
                }
            }
        }
        // Both ends open the same picker, which sets start and end together.
        price_start.click {
            selectPrice()
        }
        price_end.click {
            selectPrice()
        }
        select_city_view.click {
            //城市选择
            cityUtils.showCityPop(this) {
                select_city.text = it.toString()
            }
        }
        select_position_view.click {
            //岗位选择
            popupView?.show()
        }
        select_industry_view.click {
            //职业专业
            mPopupView?.show()
        }
        select_open.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                //开启
                isState = 1
            } else {
                isState = 0
            }
        }

        //选择时间段
        select_time_view.click {
            // The listener is set again on each click before the shared picker shows; only the
            // first two picked values are used, joined as start--end.
            picker.setOnLinkagePickedListener { data1, data2, data3 ->
                select_time.text = data1.toString() + "--" + data2.toString()
            }
            picker.show()
        }
        //选择日期
        select_date_view.click {
            showAllButtonDialog(mDateAdapter) {
                select_date.text = ""
                var s = ""
                var dataSize = 0
                // Counts checked days; the join below puts a space after each but the last checked.
                it?.forEach {
                    if (it.isOk) {
                        dataSize++
                    }
                }
                // Checked days Monday and Wednesday give dataSize 2: the first match makes joined
                // 1 and adds "星期一 ", the second makes joined 2 and adds "星期三" with no trailing
                // space.
                var joined = 0
                it?.forEachIndexed { index, sortListModel ->
                    if (sortListModel.isOk) {
                        s += if (++joined == dataSize) {
                            sortListModel.name
                        } else {
                            sortListModel.name + " "
                        }

                    }
                    // Written on every pass, so after the last day the text holds the full joined
                    // string.
                    select_date.text = s
                }
            }
        }
        ok_bt.click {
            // Types 1 and 3 get a fixed unit here, overriding any earlier value; type 2 keeps the
            // dialog choice or the 小时 default.
            if (type == 1) {
                putUsertime = "小时"
            } else if (type == 3) {
                putUsertime = "月"
            }
            // An empty pay passes; a filled value of zero or less stops the save with a toast.
            if (user_price.text.toString() != "") {
                if (user_price.text.toString().toFloat() <= 0) {
                    showToast("请输入大于0的薪资")
                    return@click
                }
            }
            // min_salary and max_salary are sent as last set by the pre-fill or by selectPrice,
            // whatever the type.
            viewModel.putUserData(
                select_city.text.toString(),
                select_position.text.toString(),
                select_industry.text.toString(),
                isState,
                type,
                select_date.text.toString(),
                select_time.text.toString(),
                user_price.text.toString(),
                type, modelBean?.user_id ?: "", putUsertime, min_salary,max_salary
            )
        }


    }

    /**
     * 设置价格
     */
    private fun selectPrice() {
        // The first column holds 面议 then 1K to 50K, 51 entries; each row of the second column
        // lists only the higher values, so 3K pairs with 4K to 50K and 面议 pairs only with 面议.
        val options1Items = ArrayList<String>()
        val options2Items = ArrayList<ArrayList<String>>()
        options1Items.add("面议")

        val list = ArrayList<String>()
        list.add("面议")
        options2Items.add(list)

        var i = 1
        while (true) {
            options1Items.add("${i}K")

            val strings = ArrayList<String>()
            val next = i + 1
            for (j in next..50) {
                strings.add("${j}K")
            }
            if (i != 50) {
                options2Items.add(strings)
            }

            if (i == 50) {
                break
            }
            i = next
        }
        // The loop leaves out the row for i == 50, so 50K gets a one-item row that pairs it with
        // itself, which keeps 51 rows for the 51 first-column entries.
        val list50 = ArrayList<String>()
        list50.add("50K")
        options2Items.add(list50)
        val pvOptions = OptionsPickerBuilder(
            this@ResumeSelectProfessionActivity,
            OnOptionsSelectListener { v, options1, option2, options3 ->
                //返回的分别是三个级别的选中位置
                indexOne = options1
                indexTwo = option2

                // Picking 3K and then 4K sets min_salary "3000" and max_salary "4000"; picking 面议
                // sets both to "0".
                price_start.text = options1Items[options1]
                if (options1Items[options1] == "面议") {
                    price_end.text = "面议"
                    max_salary = "0"
                    min_salary = "0"
                } else {
                    min_salary = (options1Items[options1].split("K")[0].toInt() * 1000).toString()
                }
                // The end label comes from the second column even when the start is 面议, whose only
                // option is 面议.
                price_end.text = options2Items[options1][option2]
                if (options2Items[options1][option2] != "面议") {
                    max_salary = (options2Items[options1][option2].split("K")[0].toInt() * 1000).toString()

                } else {
                    max_salary = "0"

                }
                false
            })
            .setContentTextSize(16)//设置滚轮文字大小
            .setDividerColor(Color.LTGRAY)//设置分割线的颜色
            .setSelectOptions(0, 0)//默认选中项
            .setTitleBgColor(Color.DKGRAY)//标题背景颜色
            .setTitleColor(Color.parseColor("#FF333333"))//标题文字颜色
            .setCancelColor(Color.parseColor("#666666"))//取消按钮文字颜色
            .setSubmitColor(Color.parseColor("#ff2a00"))//确定按钮文字颜色
            .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
            })
            .build<Any>()
        // The picker opens at the last picked positions rather than at 0,0.
        pvOptions.setSelectOptions(indexOne, indexTwo)
        pvOptions.setPicker(options1Items, options2Items)//添加数据源.
        pvOptions.show()
    }


    override fun initMonitor() {
        viewModel.run {
            // Only the first first-level type is used to load the second level; an empty list
            // leaves popupView unbuilt, so the post selector opens nothing.
            oneWorkData.observe(this@ResumeSelectProfessionActivity, Observer {
                when (it) {
                    is VmState.Success -> {
                        val letList = jsonToList(it.data.toString(), typeModel::class.java)

                        if (letList.size > 0) {
                            getRight(letList[0].positionId, letList)
                        }
                    }
                    is VmState.Error -> {
                        if (it.error.errorMsg != "") {
                            showToast(it.error.errorMsg)
                        }
                    }
                    else -> {

                    }

                }
            })
            // Save flow: a loading dialog while the request runs, then a toast; on success the
            // screen closes, and on error the dialog is dismissed and the screen stays open.
            putUserData.observe(this@ResumeSelectProfessionActivity, Observer {
                when (it) {
                    is VmState.Loading -> {
                        showLoadingDialog()
                    }
                    is VmState.Success -> {
                        showToast("保存成功")
                        // Passes the pair "type" to 1 to the base finish helper.
                        finish("type" to 1)
                        dismissLoadingDialog()
                    }


                    is VmState.Error -> {
                        if (it.error.errorMsg != "") {
                            showToast(it.error.errorMsg)
                        }
                        dismissLoadingDialog()
                    }
                    else -> {

                    }

                }
            })
        }

    }

    /**
     * Requests the second-level types under positionId and handles the reply in twoWorkData; the
     * popup's left-column callback calls this again with the clicked item's id.
     */
    internal fun getRight(positionId: Int, letList: MutableList<typeModel>) {
        //以二级数据来加载
        viewModel.selecttwowork(positionId)
        viewModel.twoWorkData.observe(this@ResumeSelectProfessionActivity, Observer {
            when (it) {
                is VmState.Success -> {
                    val rightList = jsonToList(it.data.toString(), typeModel::class.java)
                    // The first reply builds the popup with both columns; later replies only
                    // replace the right column, so the left column keeps the letList given at
                    // first build.
                    if (popupView == null) {
                        popupView =
                            (XPopup.Builder(mContext)
                                .asCustom(onLabelButtonPopupView(
                                    mContext,
                                    letList,  //首次传一级标签
                                    rightList, // 首次传二级标签
                                    //传唯一的id给presener二次查询
                                    { bean ->
                                        getRight(bean.positionId, letList)
                                    },
                                    { list ->
                                        var joined = ""
                                        // The chosen names ["a", "b", "c"] are joined as "a,b,c",
                                        // with no trailing comma.
                                        list.forEachIndexed { index, s ->
                                            joined += if (index != list.size - 1) {
                                                "$s,"
                                            } else {
                                                s
                                            }
                                        }
                                        select_position.text = joined
                                    }) as onLabelButtonPopupView))
                    } else {
                        popupView?.run {
                            //置新的rightList到曾经的二级List刷新数据
                            setRightList(rightList)
                        }
                    }

                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
                else -> {

                }
            }
        })


    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)

    }

    override fun getLayoutID(): Int {
        return R.layout.resume_select_profession_activity
    }

    /**
     * Options for the type 2 unit dialog; 小时 starts selected, matching the default of putUsertime.
     */
    val timeAdapter: listDialogAdapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("小时", 1, true),
                dialogItemModel("天", 2),
            )
        )
    }

    //星期列表
    var mList: List<typeModel> = mutableListOf(
        typeModel(name = "星期一"),
        typeModel(name = "星期二"),
        typeModel(name = "星期三"),
        typeModel(name = "星期四"),
        typeModel(name = "星期五"),
        typeModel(name = "星期六"),
        typeModel(name = "星期日")
    )

    /**
     * Weekday toggles for the date dialog; the date handler joins the names whose isOk flag is
     * set.
     */
    internal val mDateAdapter: dateAdapter by lazy {
        dateAdapter(mList)

    }
    //时间段
    internal val picker: AntFortuneLikePicker by lazy {
        // Shared time-range picker; its pick listener is attached in the select_time_view handler.
        AntFortuneLikePicker(this)
    }
}
