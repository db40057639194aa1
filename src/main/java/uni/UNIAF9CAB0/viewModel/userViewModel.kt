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
import uni.UNIAF9CAB0.fragment.PartTimeListDataRightList
import uni.UNIAF9CAB0.model.CollectPageRequestModel
import uni.UNIAF9CAB0.model.CollectResumeResponseModel
import uni.UNIAF9CAB0.model.CommentMeResponseModel
import uni.UNIAF9CAB0.model.PartTimeListDataModel
import uni.UNIAF9CAB0.model.PartTimeListDataModelData
import uni.UNIAF9CAB0.model.ReceiveResumeRequestModel
import uni.UNIAF9CAB0.model.ReceiveResumeResponseModel
import uni.UNIAF9CAB0.model.allCountModel
import uni.UNIAF9CAB0.model.partTimeDetailModel
import uni.UNIAF9CAB0.model.partTimeListModel
import uni.UNIAF9CAB0.model.selectWorkChatdialogItemModel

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

    /** How many part-time and full-time jobs the recruiter has. */
    val allCountModelData = MutableLiveData<VmState<allCountModel>>()
    fun getAllCount() = request(allCountModelData) { RxHttp.get(api.getAllCount).toClass<BaseData<allCountModel>>().await() }

    /** A page of the recruiter's part-time jobs, with the status chips. */
    val getPartTimeListData = MutableLiveData<VmState<PartTimeListDataModel<PartTimeListDataModelData>>>()
    fun getPartTimeList(model: partTimeListModel) = request(getPartTimeListData) {
        RxHttp.postJson(api.getPartTimeList).addAll(json(model)).toClass<BaseData<PartTimeListDataModel<PartTimeListDataModelData>>>().await()
    }

    /** A page of the recruiter's full-time jobs, with the status chips. */
    val allJobRecruitListData = MutableLiveData<VmState<PartTimeListDataModel<PartTimeListDataRightList>>>()
    fun allJobRecruitList(model: partTimeListModel) = request(allJobRecruitListData) {
        RxHttp.postJson(api.allJobRecruitList).addAll(json(model)).toClass<BaseData<PartTimeListDataModel<PartTimeListDataRightList>>>().await()
    }

    /** The recruiter's jobs to chat about. */
    val selectWorkChatData = MutableLiveData<VmState<MutableList<selectWorkChatdialogItemModel>>>()
    fun selectWorkChat() = request(selectWorkChatData) {
        RxHttp.get(api.selectWorkChat).toClass<BaseData<MutableList<selectWorkChatdialogItemModel>>>().await()
    }

    val myCollectResumeData = MutableLiveData<VmState<CollectResumeResponseModel>>()
    fun myCollectResume(model: CollectPageRequestModel) = request(myCollectResumeData) {
        RxHttp.postJson(api.myCollectResume).addAll(json(model)).toClass<BaseData<CollectResumeResponseModel>>().await()
    }

    /** Collects (type "1") or un-collects ("2") the resume [resumeId]. */
    val collectResumeData = MutableLiveData<VmState<Any?>>()
    fun collectResume(resumeId: String, type: String) = request(collectResumeData) {
        RxHttp.postForm(api.collectResume).add("resumeId", resumeId).add("type", type).toClass<BaseData<Any?>>().await()
    }

    val receiveResumeData = MutableLiveData<VmState<ReceiveResumeResponseModel>>()
    fun receiveResume(model: ReceiveResumeRequestModel) = request(receiveResumeData) {
        RxHttp.postJson(api.receiveResume).addAll(json(model)).toClass<BaseData<ReceiveResumeResponseModel>>().await()
    }

    val getpartTimeDetailData = MutableLiveData<VmState<partTimeDetailModel>>()
    fun getpartTimeDetail(orderId: String) = request(getpartTimeDetailData) {
        RxHttp.postForm(api.getpartTimeDetail).add("orderId", orderId).toClass<BaseData<partTimeDetailModel>>().await()
    }

    /** Cancels (type 1) or deletes (2) the registration [orderId]. */
    val cancelDeleteOrderData = MutableLiveData<VmState<Any?>>()
    fun cancelDeleteOrder(orderId: String, type: Int) = request(cancelDeleteOrderData) {
        RxHttp.postForm(api.cancelDelete).add("orderId", orderId).add("type", type).toClass<BaseData<Any?>>().await()
    }

    val commentOnMyDetailsData = MutableLiveData<VmState<CommentMeResponseModel>>()
    fun commentOnMyDetails(commentId: String) = request(commentOnMyDetailsData) {
        RxHttp.postForm(api.commentOnMyDetails).add("commentId", commentId).toClass<BaseData<CommentMeResponseModel>>().await()
    }
}
