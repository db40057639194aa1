/*
 * Shows the user's resume and sends each edit action to another screen, reloading the resume
 * whenever that screen returns a result. viewModel is lateinit, so initViewModel must run before
 * initData or initMonitor use it. initData only sends the request for the current type. The
 * observer in initMonitor fills the header, the expectation lines, the advantage text and both
 * lists when a Success arrives. Every launch goes through startActivityForResultCallBack, and any
 * non-null result calls initData again.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.GhostFragment
import com.wsg.base.ext.click
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.old.editUserDataActivity
import uni.UNIAF9CAB0.adapter.ResumeProfessionAdapter
import uni.UNIAF9CAB0.adapter.ResumeWorkAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.EducationalModel
import uni.UNIAF9CAB0.model.ResumeDalisModel
import uni.UNIAF9CAB0.model.WorkModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class ResumeDalisActivity : myBaseActivity(){
    /**
     * Last loaded resume. It stays null until the first Success, so an edit tapped before then
     * sends a null "model" extra.
     */
    internal var model:ResumeDalisModel?=null;//简历数据
    /**
     * Resume kind taken from the extras. It is sent with the load request and to every edit
     * screen, and it picks the salary format.
     */
    internal var type = 0;
    private lateinit var viewModel: userViewModel //导入viewModel
    /**
     * One blank WorkModel, created on first use, is sent as "model" on every add-work launch.
     */
    internal val workModel by lazy { WorkModel() };//传递信息的model
    internal val educationalModel by lazy { EducationalModel() };//传递信息的model
    private val workList = mutableListOf<WorkModel>(); //工作经历数据
    private val educationList = mutableListOf<EducationalModel>(); //教育经历数据
    private val workAdapter by lazy { ResumeWorkAdapter(workList) }; //工作经历适配器
    private val educationAdapter by lazy { ResumeProfessionAdapter(educationList) };//教育经历适配器
    /**
     * Contact number from the last load, or an empty string when the resume has none.
     */
    private var phone = ""

    override fun getLayoutID(): Int = R.layout.resume_dalis_activity

    override fun getBundleExtras(extras: Bundle?) {
          // Missing extras and a missing key both give 0. Zero matches no salary branch, so the
          // expectation line then reads 面议.
          type  = extras?.getInt("type") ?: 0
    }

    override fun initView() {
        setBlueTitle("我的简历")
        //工作经历表
        findViewById<RecyclerView>(R.id.work_rv).adapter = workAdapter
        findViewById<RecyclerView>(R.id.education_rv).adapter =  educationAdapter
    }

    override fun initData() {
        // This only starts the request. The data comes back through getResumeDalisData, which
        // initMonitor observes.
        viewModel.getResumeDalis(type)
    }

    override fun initMonitor() {
        // The observer is tied to this activity's lifecycle, so no updates arrive after it is
        // destroyed.
        viewModel.getResumeDalisData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    val data = it.data
               // Stores the resume id on app, or 0 when the data or id is null.
               app.resume_id =  data?.resume_id ?:0
                    model = data
                    phone = data?.contact_number ?:""
                    // The personal header is filled only when nick_name is non-null. Otherwise
                    // those views keep their earlier text.
                    if(data?.nick_name!=null){
                        if(data.head_portrait !=null){
                            findViewById<RadiusImageView>(R.id.user_logo).loadImg(data.head_portrait,R.mipmap.tx)
                        }
                        findViewById<TextView>(R.id.user_name).text = data.nick_name;
                        // degree passes through a string template, so a null degree reaches
                        // getEducation as the text "null".
                        findViewById<TextView>(R.id.user_degree).text = app.getEducation("${data.degree}");
                        // For example, "0" or null gives 暂无工作经验, while "3" gives 3年工作经验.
                        if(data.work_years =="0"||data.work_years ==null){
                            findViewById<TextView>(R.id.user_service).text = "暂无工作经验"
                        }else{
                            findViewById<TextView>(R.id.user_service).text = data.work_years+"年工作经验";
                        }
                        findViewById<TextView>(R.id.user_year).text = "${data.age}岁";
                        // sex 1 maps to 男 and 2 to 女. Any other value, including null, maps to 保密.
                        findViewById<TextView>(R.id.user_sex).text = if(data.sex ==1){
                            "男"
                        }else if(data.sex ==2){
                            "女"
                        }else{
                            "保密"
                        }
                        findViewById<TextView>(R.id.user_phone).text = data.contact_number
                        findViewById<TextView>(R.id.user_email).text = data.email

                         }
                    // Falls back to 无 when the data or the field is null.
                    findViewById<TextView>(R.id.myAdvantage).text = data?.my_advantage ?:"无"

                    // Both expectation lines are set only when expect_post exists. A null city or
                    // specialty is concatenated as "null".
                    if(data?.expect_post!=null) {
                        //选中的岗位
                        findViewById<TextView>(R.id.qz_name).text =
                            (when (data.resume_type) {
                                1 -> "小时工"
                                2 -> "兼职"
                                3 -> "全职"
                                else -> {
                                    "未知"
                                }
                            }) + " | "+ data.city + " | " + data.expect_specialty
                        findViewById<TextView>(R.id.content).text =
                            data.expect_post + " | " + when (type) {
                                1, 2 ->
                                    (if (data.expect_pay != null && data.expect_pay != "0" && data.expect_pay != "0.0"){
                                        data.expect_pay + "元/" + data.salary_company
                                    } else "面议")

                                3 ->
                                    if (data.min_salary != null && data.min_salary != "0" && data.min_salary != "0.0") {
                                        data.min_salary + "-" + data.max_salary + "/月"
                                    }else "面议"
                                else -> "面议"


                            }
                    }
                    //工作经历
                    workAdapter.setList(data?.workList)
                    //教育经历
                    educationAdapter.setList(data?.educationalList)
                }
                is VmState.Error -> {
                    // An empty message shows no toast. Loading does nothing.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        }
    }

    override fun initViewModel() {
        // The view model is scoped to this activity through ViewModelProvider(this).
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initListener() {
        //编辑
        findViewById<ImageView>(R.id.edit_user).click {
            // Sends the current model, which may be null, and the type. Only a non-null result
            // reloads the resume.
            startActivityForResultCallBack(editUserDataActivity::class.java,"model" to model,"type" to type){
                if (it!=null){
                    initData()
                }
            }
        }
        //开启期望
        findViewById<ImageView>(R.id.open_qz).click {
            // Opens the expectation editor with the same extras and the same reload rule.
            startActivityForResultCallBack(ResumeSelectProfessionActivity::class.java,"model" to model,"type" to type){
                if (it!=null){
                    initData()
                }
            }
        }
        findViewById<ImageView>(R.id.open_ys).click {
            startActivityForResultCallBack(addAdvantageActivity::class.java,"model" to model,"type" to type){
                if (it!=null){
                    initData()
                }
            }
        }

        //添加工作经历
        findViewById<ImageView>(R.id.qz_gz_add).click {
            // is_delete 0 and isEdit false mark add mode with the shared blank workModel. The row
            // edit below uses 1, true and the row's own item.
            startActivityForResultCallBack(addWorkActivity::class.java,"model" to workModel,"is_delete" to 0,"type" to type,"isEdit" to false){
                if (it!=null){
                    initData()
                }
            }
        }

        //工作经历编辑
        workAdapter.apply {
            // Registers the row's edit view, so taps on it reach the child-click listener below.
            addChildClickViewIds(R.id.edit)
            setOnItemChildClickListener{ adapter, view, position ->
                var model  =adapter.getItem(position) as WorkModel
                // app.work_id is set before the view id is checked, or 0 when the item has no id.
                app.work_id = model.work_id ?:0
                when (view.id) {
                    R.id.edit -> {
                        //编辑
                        startActivityForResultCallBack(addWorkActivity::class.java,"model" to model,"is_delete" to 1,"type" to type,"isEdit" to true){
                            if (it!=null){
                                initData()
                            }
                        }
                    }
                }
            }
        }

        //教育经历编辑
        educationAdapter.apply {
            addChildClickViewIds(R.id.edit)
            setOnItemChildClickListener{ adapter, view, position ->
                var model  =adapter.getItem(position) as EducationalModel
                // Mirrors the work list: app.educational_id is set first, or 0 when the item has
                // no id.
                app.educational_id = model.educational_id ?:0
                when (view.id) {
                    R.id.edit -> {
                        //编辑
                        startActivityForResultCallBack(addDegreeActivity::class.java,"model" to model,"is_delete" to 1,"type" to type,"isEdit" to true){
                            if (it!=null){
                                initData()
                            }
                        }
                    }
                }
            }
        }


        //添加教育经历
        findViewById<ImageView> (R.id.qz_jy_add).click {
            // Add mode for education, using the shared blank educationalModel.
            startActivityForResultCallBack(addDegreeActivity::class.java,"model" to educationalModel,"is_delete" to 0,"type" to type,"isEdit" to false){
                if (it!=null){
                    initData()
                }
            }
        }


    }

    //通过GhostFragment启动页面并接收返回结果，回调后移除该Fragment
    private fun startActivityForResultCallBack(clazz: Class<*>, vararg params: Pair<String, Any?>, callback: (Intent?) -> Unit) {
        // putExtras spreads the name-value pairs into the intent.
        val intent = Intent(this, clazz).putExtras(*params)
        val fragment = GhostFragment()
        // The shared counter is bumped so each launch gets a new request code, even across
        // screens.
        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
        // When the result comes back, the caller's callback runs first and then the fragment is
        // removed, so each launch leaves no fragment behind.
        fragment.init(ActivityMessenger.sRequestCode, intent) { result ->
            callback(result)
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        // The fragment is added without a container. commitAllowingStateLoss lets the commit go
        // through even after state has been saved, where commit would throw.
        supportFragmentManager.beginTransaction().add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }

}
