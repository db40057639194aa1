/*
 * Lets the user edit the part-time and full-time job expectations of a résumé, then save them.
 * initView starts with empty expectation models and requests the full-time position tree, which
 * builds a tree popup once. initData asks for the first-level positions and the saved résumé. The
 * first-level answer leads, through getRight, to a label popup for the part-time position. The
 * résumé answer sets the section toggles and replaces both models, and then the views are filled
 * from them. The listeners change the shared models and the partTimeOpen/fullTimeOpen flags. The
 * save button checks only the open sections before it calls putUserData.
 */
package uni.UNIAF9CAB0.activity.resume

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.XPopup
import com.wsg.base.ext.click
import com.wsg.base.ext.color
import com.wsg.base.ext.finish
import com.wsg.base.ext.gone
import com.wsg.base.ext.jsonToList
import com.wsg.base.ext.showToast
import com.wsg.base.ext.visible
import com.wsg.base.state.VmState
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectChangeListener
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener
import kotlinx.android.synthetic.main.resume_expect.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.expectPartTimeExpectFullModel
import uni.UNIAF9CAB0.model.expectPartTimeJodataModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.view.cityUtils
import uni.UNIAF9CAB0.view.onLabelButtonPopupView
import uni.UNIAF9CAB0.view.PositionTreePopupView
import uni.UNIAF9CAB0.viewModel.dataViewModel

class resumeExpectActivity : myBaseActivity() {
    private lateinit var viewModel: dataViewModel


    /**
     * The two models handed to putUserData on save; the résumé answer replaces both objects, so
     * edits made before it arrives are discarded.
     */
    var fullTimeModel: expectPartTimeExpectFullModel? = null
    var partTimeModel: expectPartTimeJodataModel? = null

    /**
     * Only sections whose flag is true are validated on save; both flags are also passed to
     * putUserData.
     */
    private var partTimeOpen: Boolean = false
    private var fullTimeOpen: Boolean = false

    /**
     * Both popups stay null until their data first arrives, so tapping their rows before then does
     * nothing.
     */
    var mPopupView: PositionTreePopupView? = null
    var popupView: onLabelButtonPopupView? = null

    /**
     * Salary bounds as strings, in units of 1 (a pick of "3K" is stored as "3000"); "0" marks 面议.
     */
    private var min_salary: String = "0.0"
    private var max_salary: String = "0.0"

    private var type: Int =1

    override fun getBundleExtras(extras: Bundle?) {
        // With no extras, type becomes 0 and the default of 1 is lost; initData sends this value
        // to getResumeDalis.
        type=extras?.getInt("type") ?: 0
    }

    override fun initView() {
        fullTimeModel = expectPartTimeExpectFullModel()
        partTimeModel = expectPartTimeJodataModel()
        // The part-time unit starts as 小时, the same unit that tapping tv_work_part sets.
        partTimeModel?.salary_company="小时"
        // A null popupView lets the first second-level answer build the label popup rather than
        // refill it.
        popupView = null
        setWhiteTitle("")
        //查全职期望职位
        viewModel.selectFull()
        // Each Loading state shows the dialog, and Success and Error both dismiss it, even when
        // the data is null.
        viewModel.selectFullData.observe(this, Observer { state ->
            when (state) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }

                is VmState.Success -> {
                    val data = state.data
                    if(data!=null){
                        // The tree popup is built on the first successful answer only; later
                        // answers do not rebuild it.
                        if(mPopupView==null){
                            mPopupView =   XPopup.Builder(this@resumeExpectActivity).asCustom(PositionTreePopupView(this@resumeExpectActivity,data,confirmCallback = { picked->
                                // Entries with an empty cName are dropped first, so the last kept
                                // entry ends each joined string.
                                val list = picked.filter { it.cName != "" }

                                leftId = ""
                                rightId = ""

                                var pNames = ""
                                var pairNames = ""
                                var cNames=""
                                list.forEachIndexed { index, model ->
                                    if(model.cName != ""){

                                        LogUtils.v("xxx",model)
                                        // Two picks (pid 3, cid 12, A, B) and (pid 3, cid 15, A,
                                        // C) give leftId "3,3", rightId "12,15", pairNames
                                        // "A-B\nA-C", pNames "A,A" and cNames "B,C".
                                        leftId = leftId + if (index == list.size - 1) model.pid.toString() else model.pid.toString() + "," //父
                                        rightId =
                                            rightId + if (index == list.size - 1) model.cid.toString() else model.cid.toString() + ","
                                        pairNames = pairNames + if (index == list.size - 1) ("${model.pName}-${model.cName}") else "${model.pName}-${model.cName}" + "\n"
                                        pNames = pNames + if (index == list.size - 1) model.pName else "${model.pName}" + ","
                                        cNames = cNames + if (index == list.size - 1) model.cName else "${model.cName}" + ","
                                    }
                                }



                                fullTimeModel?.expect_specialty = leftId
                                fullTimeModel?.expect_post = rightId
                                fullTimeModel?.expect_specialty_String = pNames
                                fullTimeModel?.expect_post_String = cNames
                                user_position2.text= pairNames

                                if(pairNames!=""){
                                    // The sample hint shows only when nothing is picked, and a
                                    // real pick clears it.
                                    user_position2.hint=""
                                }else{
                                    user_position2.hint="移动互联网-UI设计师"
                                }
                            })) as PositionTreePopupView

                        }

                    }
                    dismissLoadingDialog()
                }

                is VmState.Error -> {
                    if(state.error.errorMsg !=""){
                        // An empty error message shows no toast.
                        showToast(state.error.errorMsg)}

                    dismissLoadingDialog()
                }
            }
        })


    }

    override fun initData() {
        //查询一级职位
        viewModel.selectonework()
        //获取用户简历信息
        viewModel.getResumeDalis(type)
    }

    override fun initListener() {
        //切换小时
        tv_work_part.click {
            // The unit label, the model and the two highlights change together; tv_work_full below
            // swaps the shape3/shape4 backgrounds the other way.
            partTimeModel?.salary_company="小时"
            select_year_view.text="小时"
            tv_work_part.setTextColor(color(R.color. white))
            tv_work_full.setTextColor(color(R.color.bank))
            tv_work_part.setBackgroundResource(R.drawable.pull_select_selected_shape3)
            tv_work_full.setBackgroundResource(R.drawable.pull_select_selected_shape4)
        }
        tv_work_full.click {
            partTimeModel?.salary_company="天"
            select_year_view.text="天"
            tv_work_full.setTextColor(color(R.color. white))
            tv_work_part.setTextColor(color(R.color.bank))
            tv_work_part.setBackgroundResource(R.drawable.pull_select_selected_shape4)
            tv_work_full.setBackgroundResource(R.drawable.pull_select_selected_shape3)
        }
        //兼职期望设置
        radioButton_male.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                line1.visible()
                select_user_city.visible()
                user_site3_view.visible()
                user_site3_view_line.visible()
                line2_line.visible()
            }else{
                line1.gone()
                user_site3_view_line.gone()
                select_user_city.gone()
                user_site3_view.gone()
                line2_line.gone()
            }
            // Each toggle keeps the part-time unit that the label and highlight show.
            partTimeOpen = isChecked
            partTimeModel?.salary_company=select_year_view.text.toString()
        }

        //全职期望设置
        radioButton_female.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                line2.visible()
                // Full-time always uses the unit 月 while it is on and is cleared to empty when it
                // is off.
                fullTimeModel?.salary_company="月"
                address_view.visible()
            }else{
                line2.gone()
                address_view.gone()
                fullTimeModel?.salary_company=""
            }
            fullTimeOpen = isChecked
        }


        select_position.click {
            // Built only after the second-level positions arrive in observeSecondLevel.
            popupView?.show()
        }

        select_position2.click {
            // Built only after selectFull succeeds in initView.
            mPopupView?.show()
        }

        select_user_city.click {
            cityUtils.showProvinceCityPop(this@resumeExpectActivity) { province, city ->
                partTimeModel?.province=province?:""
                partTimeModel?.city=city?:""
                partTimeModel?.area=""

                user_city.text = "$province $city"
            }
        }

        select_user_city2.click {
            cityUtils.showProvinceCityPop(this@resumeExpectActivity) { province, city ->
                fullTimeModel?.province=province?:""
                fullTimeModel?.city=city?:""
                fullTimeModel?.area=""
                user_city2.text = "$province $city"
            }
        }

        //保存信息
        ok_tj.click {

            // The part-time checks run in order, and the first failure shows a toast and stops the
            // save. The salary text is rejected when it is empty, "0" or "0.0".
            if(partTimeOpen){
                if(user_position.text.toString()==""){
                    showToast("请选择期望职位")
                    return@click
                }

                if(user_city.text.toString()==""){
                    showToast("请选择城市")
                    return@click
                }

                if(user_price_hint.text.toString()==""){
                    showToast("请输入期望薪资")
                    return@click
                }

                if(user_price_hint.text.toString()=="0"){
                    showToast("期望薪资不能小于0")
                    return@click
                }
                if(user_price_hint.text.toString()=="0.0"){
                    showToast("期望薪资不能小于0")
                    return@click
                }

                partTimeModel?.apply {
                    // Only the salary is copied from the input here; the position, city and unit
                    // are already on the model from the pickers and toggles.
                    expect_pay=user_price_hint.text.toString()
                }
            }


            // The full-time checks use the shown text; the range text is set by selectPrice or by
            // the résumé load.
            if(fullTimeOpen){
                if(user_position2.text.toString()==""){
                    showToast("请选择全职期望职位")
                    return@click
                }

                if(user_city2.text.toString()==""){
                    showToast("请选择全职期望城市")
                    return@click
                }

                if(user_price2.text.toString()==""){
                    showToast("请选择价格区间")
                    return@click
                }
            }

            // When both sections are off, no check runs and the save is still sent with both flags
            // false.
            viewModel.putUserData(fullTimeModel,partTimeModel,partTimeOpen,fullTimeOpen)

        }

        select_user_price2.click {
            selectPrice()
        }

    }

    /**
     * Registers the observers for the first-level positions, the save and the saved résumé; their
     * answers are the ones asked for in initData and on save.
     */
    override fun initMonitor() {
        //查一级Data
        viewModel.oneWorkData.observe(this, Observer { state ->
            when (state) {
                is VmState.Success -> {
                    // The payload is turned into a string and parsed into typeModel entries. The
                    // first entry's positionId fetches its second level, and an empty list leaves
                    // the label popup unbuilt.
                    val list = state.data.toString().jsonToList<typeModel>()
                    if(list.isNotEmpty()){
                        val onePosition = list[0]
                        getRight(onePosition.positionId,list)
                    }

                }

                is VmState.Error -> {
                    if(state.error.errorMsg !=""){
                        showToast(state.error.errorMsg)
                    }
                }
                else -> {}
            }
        })

        // The save result's handling is wired up here, once, rather than at every tap of ok_tj.
        viewModel.putUserData.observeSave(this,this)

        //获取用户简历状态
        viewModel.getResumeDalisData.observe(this, Observer { state ->
            when (state) {
                is VmState.Success -> {
                    val data = state.data
                    // Setting isChecked fires the radio listeners registered in initListener,
                    // which also show the views and set the flags. The unit is then re-synced from
                    // the saved job.
                    if(data!=null&&data.isResumeOpen()==1){
                        line1.visible()
                        radioButton_male.isChecked=true
                        select_user_city.visible()
                        user_site3_view.visible()
                        line2_line.visible()
                        partTimeOpen = true
                        fullTimeOpen = false
                        if(data.expectPartTimeJob.salary_company=="天"){
                            partTimeModel?.salary_company="天"
                            select_year_view.text="天"
                            tv_work_full.setTextColor(color(R.color. white))
                            tv_work_part.setTextColor(color(R.color.bank))
                            tv_work_part.setBackgroundResource(R.drawable.pull_select_selected_shape4)
                            tv_work_full.setBackgroundResource(R.drawable.pull_select_selected_shape3)
                        }else{
                            partTimeModel?.salary_company="小时"
                            select_year_view.text="小时"
                            tv_work_part.setTextColor(color(R.color. white))
                            tv_work_full.setTextColor(color(R.color.bank))
                            tv_work_part.setBackgroundResource(R.drawable.pull_select_selected_shape3)
                            tv_work_full.setBackgroundResource(R.drawable.pull_select_selected_shape4)
                        }
                    }

                    // Value 2 opens only full-time, 3 opens both and 4 closes both; any other
                    // value leaves the toggles as they were.
                    if(data!=null&&data.isResumeOpen()==2){
                        line2.visible()
                        radioButton_female.isChecked=true
                        address_view.visible()
                        partTimeOpen = false
                        fullTimeOpen = true
                    }

                    if(data!=null&&data.isResumeOpen()==3){
                        radioButton_male.isChecked=true
                        radioButton_female.isChecked=true
                        line1.visible()
                        select_user_city.visible()
                        user_site3_view.visible()
                        line2_line.visible()
                        line2.visible()
                        address_view.visible()
                        partTimeOpen =true
                        fullTimeOpen = true

                        if(data.expectPartTimeJob.salary_company=="天"){
                            partTimeModel?.salary_company="天"
                            select_year_view.text="天"
                            tv_work_full.setTextColor(color(R.color. white))
                            tv_work_part.setTextColor(color(R.color.bank))
                            tv_work_part.setBackgroundResource(R.drawable.pull_select_selected_shape4)
                            tv_work_full.setBackgroundResource(R.drawable.pull_select_selected_shape3)
                        }else{
                            partTimeModel?.salary_company="小时"
                            select_year_view.text="小时"
                            tv_work_part.setTextColor(color(R.color. white))
                            tv_work_full.setTextColor(color(R.color.bank))
                            tv_work_part.setBackgroundResource(R.drawable.pull_select_selected_shape3)
                            tv_work_full.setBackgroundResource(R.drawable.pull_select_selected_shape4)
                        }
                    }

                    if(data!=null&&data.isResumeOpen()==4){
                        partTimeOpen =false
                        fullTimeOpen = false
                        radioButton_male.isChecked=false
                        radioButton_female.isChecked=false
                        line1.gone()
                        user_site3_view_line.gone()
                        select_user_city.gone()
                        user_site3_view.gone()
                        line2_line.gone()
                    }

                    // The résumé id and user id are stored on the app object; a null answer stores
                    // 0 and "".
                    app.resume_id=data?.resume_id?:0
                    app.user_id=data?.user_id?:""

                    // From here on, every view below reads the saved models, and the edits and
                    // pickers work on these objects.
                    partTimeModel =data?.expectPartTimeJob
                    fullTimeModel=data?.expectFullTime


                    //兼职期望职位
                    if(partTimeModel?.expect_specialty_String?.contains(",") == true){

                        val leftList = partTimeModel?.expect_specialty_String?.split(",")
                        val rightList = partTimeModel?.expect_post_String?.split(",")


                        var resultText = ""

                        leftList?.forEachIndexed { index, s ->
                            if(s!="null" && s!=""){
                                resultText = resultText + (if(index==leftList.size-1) "$s-${rightList?.get(index) }" else "$s-${rightList?.get(index)}" + "\n" )
                            }
                        }

                        user_position.text = resultText
                    } else {
                        // A single category from the label popup has no comma, so it shows as
                        // "category-labels" here.
                        if(partTimeModel?.expect_specialty == null){
                            user_position.text = ""
                        }else{
                            if (partTimeModel?.expect_post == null){
                                user_position.text = ""
                            }else{
                                user_position.text = "${partTimeModel?.expect_specialty_String}-${partTimeModel?.expect_post_String}"
                            }
                        }
                    }

                    //兼职期望城市
                    if (partTimeModel?.province==null){
                        // With no saved province, only the hint is set, so the save check on
                        // user_city still sees empty text.
                        user_city.hint="请选择城市"
                    }else{
                        user_city.text = "${partTimeModel?.province?:""} ${partTimeModel?.city?:""}"
                    }

                    //期望薪资
                    user_price_hint.setText(priceUtils.subZeroAndDot2(partTimeModel?.expect_pay))

                    //全职期望职位
                    if(fullTimeModel?.expect_specialty_String?.contains(",") == true){


                        val leftList = fullTimeModel?.expect_specialty_String?.split(",")
                        val rightList = fullTimeModel?.expect_post_String?.split(",")


                        var resultText = ""

                        // Same pairing as the part-time position above, applied to the full-time
                        // names.
                        leftList!!.forEachIndexed { index, s ->
                            if(s!="null" && s!=""){
                                resultText = resultText + (if(index==leftList.size-1) "$s-${rightList?.get(index) }" else "$s-${rightList?.get(index)}" + "\n" )
                            }
                        }

                        user_position2.text = resultText
                    } else {
                        if(fullTimeModel?.expect_specialty_String == null){
                            user_position2.text = ""
                        }else{
                            if (fullTimeModel?.expect_post_String == null){
                                user_position2.text = ""
                            }else{
                                user_position2.text = "${fullTimeModel?.expect_specialty_String}-${fullTimeModel?.expect_post_String}"
                            }
                        }
                    }

                    //全职期望薪资
                    if (fullTimeModel?.min_salary==null){
                        user_price2.text = ""
                    }else{
                        if (fullTimeModel?.max_salary == null){
                            user_price2.text = ""
                        }else{
                            // A saved min of "0" or "0.0" shows 面议, matching what selectPrice
                            // stores for that choice.
                            min_salary = fullTimeModel?.min_salary?:"0"
                            max_salary = fullTimeModel?.max_salary?:"0"
                            if (min_salary == "0" || min_salary == "0.0")  user_price2.text = "面议" else user_price2.text = "${min_salary}-${max_salary}"

                        }
                    }

                    //全职期望城市
                    if (fullTimeModel?.province==null){
                        // The hint leaves the text empty, so the full-time city check on save
                        // still fails until a city is picked.
                        user_city2.hint="请选择城市"
                    }else{
                        user_city2.text = "${fullTimeModel?.province?:""} ${fullTimeModel?.city?:""}"
                    }

                }

                is VmState.Error -> {
                    if(state.error.errorMsg !=""){
                        showToast(state.error.errorMsg)
                    }
                }
                else -> {}
            }
        })
    }

    var leftId = ""
    var rightId = ""
    /**
     * Each call fetches the positions under positionId and re-attaches the single second-level
     * observer, which carries letList as the popup's left column.
     */
    fun getRight(positionId: Int, letList: MutableList<typeModel>) {
        viewModel.selecttwowork(positionId)
        viewModel.twoWorkData.observeSecondLevel(this,letList)

    }

    /**
     * The last chosen column positions, kept so that reopening the picker starts from the previous
     * choice.
     */
    private var indexOne: Int = 0
    private var indexTwo: Int = 0
    /**
     * Builds the salary picker anew on each tap. Its two columns are parallel lists of 51 entries:
     * column one holds 面议 and 1K through 50K; column two holds, for each of those, 面议, the values
     * above it up to 50K, or 50K alone for 50K.
     */
    private fun selectPrice() {

        //1级
        val oneItemList: MutableList<String> = ArrayList()

        // 2级
        val twoItemList: MutableList<List<String>> = ArrayList()

        oneItemList.add("面议")
        val negotiableList:MutableList<String> = ArrayList()
        negotiableList.add("面议")
        twoItemList.add(negotiableList)

        // For i = 3 the second column holds 4K..50K. When i is 50 that range is empty, so a
        // one-item list holding "50K" is used instead.
        for(i in 1..50){
            //一级
            oneItemList.add("${i}K")
            val rightList: MutableList<String> = ArrayList()
            //二级
            for (k in (i+1)..50){
                rightList.add("${k}K")
            }
            if(i!=50) twoItemList.add(rightList)
            if(i==50){
                //二级
                val list50: MutableList<String> = ArrayList()
                list50.add("50K")
                twoItemList.add(list50)
            }
        }

        val pvOptions =OptionsPickerBuilder(this,
            OnOptionsSelectListener { _, options1, options2, _ ->
                indexOne=options1
                indexTwo=options2

                // Picking 3K and then 6K stores min "3000" and max "6000" and shows "3K-6K"; 面议 in
                // either column stores "0" and shows 面议.
                min_salary = if(oneItemList[options1]=="面议"){
                    "0"
                }else{
                    (oneItemList[options1].split("K")[0].toInt()*1000).toString()
                }

                fullTimeModel?.min_salary=min_salary

                max_salary = if(twoItemList[options1][options2]=="面议"){
                    "0"
                }else {
                    (twoItemList[options1][options2].split("K")[0].toInt()*1000).toString()
                }

                fullTimeModel?.max_salary=max_salary



                if(oneItemList[options1]=="面议"||twoItemList[options1][options2] =="面议"){
                    user_price2.text = "面议"
                }else{
                    user_price2.text = "${oneItemList[options1]}-${twoItemList[options1][options2]}"
                }
                false

            }).setContentTextSize(16)
            .setDividerColor(Color.LTGRAY)
            .setSelectOptions(0, 0)
            .setTitleBgColor(Color.DKGRAY)
            .setTitleColor(Color.parseColor("#FF333333"))
            .setCancelColor(Color.parseColor("#666666"))
            .setSubmitColor(Color.parseColor("#ff2a00"))
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { _, _, _ -> })
            .build<String>()


        // Restores the previous positions before the lists are set; the first opening uses 0,0,
        // which is 面议.
        pvOptions.setSelectOptions(indexOne,indexTwo)

        pvOptions.setPicker(oneItemList, twoItemList)//一级
        pvOptions.show()
    }



    override fun initViewModel() {
        // Must have run before initView and initData, since viewModel is lateinit and they use it
        // at once.
        viewModel=ViewModelProvider(this).get(dataViewModel::class.java)
    }

    override fun getLayoutID(): Int {

        return R.layout.resume_expect
    }

    /** The save's observer: the loading dialog, then 保存成功 and the result back to the caller. */
    private fun <T> LiveData<VmState<T>>.observeSave(owner: LifecycleOwner, activity: resumeExpectActivity) =
        observe(owner, activity.vmObserverLoading<T>(activity) {
            // The toast and finish run only on a successful save, and the loading handling comes
            // from vmObserverLoading.
            showToast("保存成功")
            activity.finish("type" to 1)
        })

    /**
     * The positions of a part-time category: the first answer builds the label popup over [letList],
     * later ones refill its right column. The checked labels become the part-time position.
     */
    private fun LiveData<VmState<String>>.observeSecondLevel(owner: LifecycleOwner, letList: MutableList<typeModel>) {
        // Removing the earlier observer keeps getRight from stacking one per category click;
        // otherwise each answer would run every copy.
        removeObservers(owner)
        observe(owner, com.wsg.base.ext.vmObserverDefault<String> {
            onSuccess = { data ->
                val rightList = data.jsonToList<typeModel>()
                if (popupView == null) {
                    // The category starts as the first entry, the one whose positions were fetched
                    // first; left-column clicks replace it through the closure.
                    var category = letList.firstOrNull()
                    popupView = XPopup.Builder(this@resumeExpectActivity).asCustom(onLabelButtonPopupView(this@resumeExpectActivity, letList, rightList,
                        { bean ->
                            category = bean
                            getRight(bean.positionId, letList)
                        },
                        { list ->
                            partTimeModel?.expect_specialty = category?.positionId?.toString()
                            partTimeModel?.expect_specialty_String = category?.name
                            partTimeModel?.expect_post = list.joinToString(",")
                            partTimeModel?.expect_post_String = list.joinToString(",")
                            user_position.text = if (list.isEmpty()) "" else "${category?.name}-${list.joinToString(",")}"
                        })) as onLabelButtonPopupView
                } else {
                    // After the first build, each new category's positions only refill the right
                    // column of the popup that already exists.
                    popupView?.setRightList(rightList)
                }
            }
        })
    }
}
