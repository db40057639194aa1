package uni.UNIAF9CAB0.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wsg.base.entity.BaseData
import com.wsg.base.state.VmState
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.model.ActivityStatusModel
import uni.UNIAF9CAB0.model.FinalManageResponseModel
import uni.UNIAF9CAB0.model.judgeTeamWorkModel
import uni.UNIAF9CAB0.model.queryAgencyModel
import uni.UNIAF9CAB0.model.LoginModel
import uni.UNIAF9CAB0.model.ResumeDalisModel
import uni.UNIAF9CAB0.model.editUserDataBean
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel
import uni.UNIAF9CAB0.model.woUserModel
import uni.UNIAF9CAB0.model.EnrollRefreshModel
import uni.UNIAF9CAB0.model.homeRecruitDetailModel
import uni.UNIAF9CAB0.model.nowOrderModel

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

    val myUserData = MutableLiveData<VmState<woUserModel>>()
    fun getMyUser() = request(myUserData) { RxHttp.get(api.getUser).toClass<BaseData<woUserModel>>().await() }

    val financeManageData = MutableLiveData<VmState<FinalManageResponseModel>>()
    fun financeManage() = request(financeManageData) {
        RxHttp.get(api.financeManage).toClass<BaseData<FinalManageResponseModel>>().await()
    }

    val activityQueryIsOpenData = MutableLiveData<VmState<ActivityStatusModel>>()
    fun activityQueryIsOpen() = request(activityQueryIsOpenData) {
        RxHttp.get(api.activityQueryIsOpen).toClass<BaseData<ActivityStatusModel>>().await()
    }

    val queryAgencyData = MutableLiveData<VmState<queryAgencyModel>>()
    fun queryAgency() = request(queryAgencyData) { RxHttp.get(api.queryAgency).toClass<BaseData<queryAgencyModel>>().await() }

    /** The count of received resumes not yet seen (a number, e.g. 12.0). */
    val getResumeNumberData = MutableLiveData<VmState<Any?>>()
    fun getResumeNumber() = request(getResumeNumberData) { RxHttp.get(api.getResumeNumber).toClass<BaseData<Any?>>().await() }

    /** Marks the received resumes as seen. */
    val getSeeResumeData = MutableLiveData<VmState<Any?>>()
    fun getSeeResume() = request(getSeeResumeData) { RxHttp.postForm(api.getSeeResume).toClass<BaseData<Any?>>().await() }

    val judgeTeamWorkData = MutableLiveData<VmState<judgeTeamWorkModel>>()
    fun judgeTeamWork() = request(judgeTeamWorkData) {
        RxHttp.get(api.judgeTeamWork).toClass<BaseData<judgeTeamWorkModel>>().await()
    }

    val informationData = MutableLiveData<VmState<Any?>>()
    fun information() = request(informationData) { RxHttp.get(api.information).toClass<BaseData<Any?>>().await() }

    val outLoginData = MutableLiveData<VmState<Any?>>()
    fun outLogin() = request(outLoginData) { RxHttp.postForm(qz(api.outLoginQz, api.outLogin)).toClass<BaseData<Any?>>().await() }

    val cancelData = MutableLiveData<VmState<Any?>>()
    fun cancelUser() = request(cancelData) { RxHttp.postForm(qz(api.cancelUserQz, api.cancelUser)).toClass<BaseData<Any?>>().await() }

    /** The role last asked for by switchJs ("1" job seeker, "2" recruiter): the reply carries none. */
    var currentJs = ""
    val switchJsData = MutableLiveData<VmState<Any?>>()
    fun switchJs(js: String) {
        currentJs = js
        request(switchJsData) { RxHttp.postForm(api.switchJs).add("userJs", js).toClass<BaseData<Any?>>().await() }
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

    val getResumeData = MutableLiveData<VmState<Any?>>()
    val switchResumeData = MutableLiveData<VmState<Any?>>()
    val getResumeDalisData = MutableLiveData<VmState<ResumeDalisModel>>()
    val putUserData = MutableLiveData<VmState<Any?>>()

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

    val homeRecruitDetailData = MutableLiveData<VmState<homeRecruitDetailModel>>()

    /** A job as its detail shows it to the job seeker, with the user's own state on it. */
    fun homeRecruitDetail(recruitId: String) = request(homeRecruitDetailData) {
        RxHttp.postForm(api.homeRecruitDetail).add("recruitId", recruitId).toClass<BaseData<homeRecruitDetailModel>>().await()
    }

    /** Whether the job is collected now (1) or not (0). */
    val collectJobData = MutableLiveData<VmState<Int>>()

    /** Collects the job, or drops it when collected. */
    fun collectJob(recruitId: String) = request(collectJobData) {
        RxHttp.postForm(api.collectJob).add("recruitId", recruitId).toClass<BaseData<Int>>().await()
    }

    val insetCastresumeData = MutableLiveData<VmState<EnrollRefreshModel>>()

    /** Sends the user's resume to the job. */
    fun insetCastresume(recruitId: String) = request(insetCastresumeData) {
        RxHttp.postForm(api.insetCastresume).add("recruitId", recruitId).toClass<BaseData<EnrollRefreshModel>>().await()
    }

    val putInsetapplytemporaryjobData = MutableLiveData<VmState<EnrollRefreshModel>>()

    /** Signs the user up for the job, to be reached at [phone] and the WeChat name [wxName]. */
    fun putInsetapplytemporaryjob(recruitId: String, phone: String, wxName: String) = request(putInsetapplytemporaryjobData) {
        RxHttp.postForm(api.acceptJob).add("recruitId", recruitId).add("phone", phone).add("wxName", wxName)
            .toClass<BaseData<EnrollRefreshModel>>().await()
    }

    val nowOrderData = MutableLiveData<VmState<nowOrderModel>>()

    /** Takes an order of the job. */
    fun nowOrder(recruitId: String) = request(nowOrderData) {
        RxHttp.postForm(api.nowOrder).add("recruitId", recruitId).toClass<BaseData<nowOrderModel>>().await()
    }

    val cancelDeleteOrderData = MutableLiveData<VmState<Any?>>()

    /** Withdraws the sign-up [orderId] ([type] 1: a sign-up). */
    fun cancelDeleteOrder(orderId: String, type: Int) = request(cancelDeleteOrderData) {
        RxHttp.postForm(api.cancelDelete).add("orderId", orderId).add("type", type).toClass<BaseData<Any?>>().await()
    }

    val updateOrderStatusQzData = MutableLiveData<VmState<Any?>>()

    /** Moves the job seeker's order [orderId] of the job to [status] ("7" cancelled) for [reason]. */
    fun updateOrderStatusQz(orderId: String, recruitId: String, status: String, reason: String) = request(updateOrderStatusQzData) {
        RxHttp.postForm(api.updateOrderStatusQz).add("orderId", orderId).add("recruitId", recruitId).add("orderStatus", status)
            .add("reason", reason).toClass<BaseData<Any?>>().await()
    }
}
