package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wsg.base.entity.BaseData
import com.wsg.base.state.VmState
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.model.LoginModel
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

    val thirdLoginData = MutableLiveData<VmState<LoginModel>>()

    /** Logs in with a sign-in code from WeChat (bindType 1) or Alipay (2). */
    fun thirdLogin(code: String, bindType: Int) = request(thirdLoginData) {
        RxHttp.postJson(api.thirdLogin).add("code", code).add("bindType", bindType).toClass<BaseData<LoginModel>>().await()
    }

    val aliAxgData = MutableLiveData<VmState<Any?>>()

    /** Reports the call the user placed to [phone]. */
    fun aliAxg(phone: String) = request(aliAxgData) {
        RxHttp.postJson(api.aliAxg).add("phone", phone).toClass<BaseData<Any?>>().await()
    }
}
