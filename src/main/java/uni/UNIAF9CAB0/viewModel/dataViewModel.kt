package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonElement
import com.wsg.base.entity.BaseData
import com.wsg.base.state.VmState
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.model.ResumeDalisModel
import uni.UNIAF9CAB0.model.expectPartTimeExpectFullModel
import uni.UNIAF9CAB0.model.expectPartTimeJodataModel
import uni.UNIAF9CAB0.model.typeModel

class dataViewModel : ViewModel() {

    val selectFullData = MutableLiveData<VmState<MutableList<typeModel>>>()
    /** The data as JSON text (the screens read it with jsonToList). */
    val oneWorkData = MutableLiveData<VmState<String>>()
    val twoWorkData = MutableLiveData<VmState<String>>()
    val getResumeDalisData = MutableLiveData<VmState<ResumeDalisModel>>()
    val putUserData = MutableLiveData<VmState<Any?>>()

    private suspend fun jsonText(http: RxHttp): BaseData<String> =
        http.toClass<BaseData<JsonElement>>().await().let { BaseData(it.code, it.msg, it.data?.toString()) }

    /** The full-time positions as a tree: categories with their positions as children. */
    fun selectFull() = request(selectFullData) {
        RxHttp.postForm(api.selectFull).toClass<BaseData<MutableList<typeModel>>>().await()
    }

    /** The first-level position categories. */
    fun selectonework() = request(oneWorkData) { jsonText(RxHttp.postForm(api.selectonework)) }

    /** The positions under the category [positionId]. */
    fun selecttwowork(positionId: Int) = request(twoWorkData) {
        jsonText(RxHttp.postForm(api.selecttwowork).add("positionId", positionId))
    }

    fun getResumeDalis(type: Int) = request(getResumeDalisData) {
        RxHttp.postForm(api.myResume).add("type", type).toClass<BaseData<ResumeDalisModel>>().await()
    }

    /** Saves the expectation of the resume of [resume_type]. */
    fun putUserData(
        city: String, expect_post: String, expect_specialty: String, isState: Int, resume_type: Int, expect_day: String,
        expect_time: String, expect_pay: String, type: Int, user_id: String, salary_company: String, min_salary: String,
        max_salary: String,
    ) = request(putUserData) {
        RxHttp.postForm(api.updateUserInfo).add("city", city).add("expect_post", expect_post)
            .add("expect_specialty", expect_specialty).add("isState", isState).add("resume_type", resume_type)
            .add("expect_day", expect_day).add("expect_time", expect_time).add("expect_pay", expect_pay).add("type", type)
            .add("user_id", user_id).add("salary_company", salary_company).add("min_salary", min_salary)
            .add("max_salary", max_salary).toClass<BaseData<Any?>>().await()
    }

    /** Saves the full-time and part-time expectations; one that is off is cleared. */
    fun putUserData(full: expectPartTimeExpectFullModel?, part: expectPartTimeJodataModel?, isPart: Boolean, isFull: Boolean) =
        request(putUserData) {
            RxHttp.postJson(api.updateUserInfo).add("expectFullTime", full).add("expectPartTimeJob", part)
                .add("isPart", isPart).add("isFull", isFull).toClass<BaseData<Any?>>().await()
        }
}
