package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wsg.base.entity.BaseData
import com.wsg.base.state.VmState
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.model.ResumeDalisModel
import uni.UNIAF9CAB0.model.editUserDataBean
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel

class userViewModel : ViewModel() {

    val codeData = MutableLiveData<VmState<Any?>>()
    val registerData = MutableLiveData<VmState<Any?>>()
    val editPassData = MutableLiveData<VmState<Any?>>()

    /** Sends a verification code to model.userPhone (type 1 register, 2 password). */
    fun senCode(model: requestUserModel) = request(codeData) {
        RxHttp.postJson(qz(api.sendCodeQz, api.sendCode)).addAll(json(model)).toClass<BaseData<Any?>>().await()
    }

    fun registerUser(model: requestUserModel, town: Int) = request(registerData) {
        RxHttp.postJson(qz(api.registerUserQz, api.registerUser)).addAll(json(model)).add("town", town)
            .toClass<BaseData<Any?>>().await()
    }

    fun editPass(model: requestUserModel) = request(editPassData) {
        RxHttp.postJson(qz(api.updatePwdQz, api.updatePwd)).addAll(json(model)).toClass<BaseData<Any?>>().await()
    }

    val getResumeData = MutableLiveData<VmState<Any?>>()
    val switchResumeData = MutableLiveData<VmState<Any?>>()
    val getResumeDalisData = MutableLiveData<VmState<ResumeDalisModel>>()
    val putUserData = MutableLiveData<VmState<Any?>>()
    val informationData = MutableLiveData<VmState<Any?>>()

    /** Which resumes are open: {fullTimeType, pluralismType, temporaryType}, 0 off, 1 on. */
    fun getResume() = request(getResumeData) {
        RxHttp.postForm(api.myResumeType).toClass<BaseData<Any?>>().await()
    }

    /** Opens (state 1) or closes (0) the resume of [type] (1 hourly, 2 part-time, 3 full-time). */
    fun switchResume(type: Int, state: Int) = request(switchResumeData) {
        RxHttp.postForm(api.switchResume).add("type", type).add("state", state).toClass<BaseData<Any?>>().await()
    }

    fun getResumeDalis(type: Int) = request(getResumeDalisData) {
        RxHttp.postForm(api.myResume).add("type", type).toClass<BaseData<ResumeDalisModel>>().await()
    }

    /** Saves the resume's personal info. */
    fun putUser(model: editUserDataBean, type: Int) = request(putUserData) {
        RxHttp.postJson(api.updateUserInfo).addAll(json(model)).add("type", type).toClass<BaseData<Any?>>().await()
    }

    fun information() = request(informationData) {
        RxHttp.postForm(api.information).toClass<BaseData<Any?>>().await()
    }
}
