/*
 * Holds one LiveData per server call for the account, resume, job-publishing, payment and points
 * screens, and one method per call that fills it. Each method hands its field and a suspend block
 * to request. The block builds an RxHttp GET, form POST or JSON POST, parses the reply as BaseData
 * of the expected type and awaits it, so a screen observes the field and then calls the method.
 * The only mutable state besides the fields is currentJs, which switchJs sets. Some fields are fed
 * by two methods, and some endpoints feed two fields, as noted where they occur. Price and coupon
 * queries go through private helpers so that several fields can carry the same reply for different
 * uses.
 */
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
import com.google.gson.JsonElement
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.model.couponsModel
import uni.UNIAF9CAB0.model.payModel
import uni.UNIAF9CAB0.model.pullPirceModel
import uni.UNIAF9CAB0.model.putPullModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.model.EnrollRefreshModel
import uni.UNIAF9CAB0.model.homeRecruitDetailModel
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.model.TintegralExchangeRule
import uni.UNIAF9CAB0.model.integralRecordModel
import uni.UNIAF9CAB0.model.recordActivitiesModel

class userViewModel : ViewModel() {

    /**
     * codeData takes the reply of senCode for every code type, whichever screen asked for it,
     * while registerData and editPassData take only their own calls.
     */
    val codeData = MutableLiveData<VmState<Any?>>()
    val registerData = MutableLiveData<VmState<Any?>>()
    val editPassData = MutableLiveData<VmState<Any?>>()

    /** Sends a verification code to model.userPhone (type 1 register, 2 password). */
    fun senCode(model: requestUserModel) = request(codeData) {
        // The body is the fields of model taken through json(model) and sent as JSON. The reply's
        // data is left as Any?, so no model class shapes it.
        RxHttp.postJson(qz(api.sendCodeQz, api.sendCode)).addAll(json(model)).toClass<BaseData<Any?>>().await()
    }

    fun registerUser(model: requestUserModel, town: Int) = request(registerData) {
        // town is sent as its own field beside the fields taken from model.
        RxHttp.postJson(qz(api.registerUserQz, api.registerUser)).addAll(json(model)).add("town", town)
            .toClass<BaseData<Any?>>().await()
    }

    fun editPass(model: requestUserModel) = request(editPassData) {
        // Uses the same requestUserModel as senCode, so one model filled on the screen can feed
        // both the code request (type 2) and this call.
        RxHttp.postJson(qz(api.updatePwdQz, api.updatePwd)).addAll(json(model)).toClass<BaseData<Any?>>().await()
    }

    val myUserData = MutableLiveData<VmState<woUserModel>>()
    /**
     * Reads the same api.getUser endpoint as getUser below but parses it into woUserModel and
     * posts it to a different field. Typed and map-based observers therefore never receive each
     * other's replies.
     */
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
    /**
     * Because data is parsed as Any?, a JSON number comes back as a Double, which is why the count
     * reads 12.0 rather than 12.
     */
    fun getResumeNumber() = request(getResumeNumberData) { RxHttp.get(api.getResumeNumber).toClass<BaseData<Any?>>().await() }

    /** Marks the received resumes as seen. */
    val getSeeResumeData = MutableLiveData<VmState<Any?>>()
    /**
     * The form POST adds no fields, and its reply data is untyped. getResumeNumberData is not
     * refreshed by this call, so the count shown stays as it was until getResumeNumber runs again.
     */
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
        // currentJs is written before the request starts, so it holds the requested role even if
        // the call fails. An observer of switchJsData reads it to learn which role a successful
        // reply confirms.
        currentJs = js
        request(switchJsData) { RxHttp.postForm(api.switchJs).add("userJs", js).toClass<BaseData<Any?>>().await() }
    }

    val thirdLoginData = MutableLiveData<VmState<LoginModel>>()

    /** Logs in with a sign-in code from WeChat (bindType 1) or Alipay (2). */
    fun thirdLogin(code: String, bindType: Int) = request(thirdLoginData) {
        // bindType is sent as a number and code as a string in one JSON body. The reply is parsed
        // into LoginModel.
        RxHttp.postJson(api.thirdLogin).add("code", code).add("bindType", bindType).toClass<BaseData<LoginModel>>().await()
    }

    /** One-click login with the carrier's token; answers as the third-party login does. */
    fun getPhoneAll(token: String) = request(thirdLoginData) {
        // Posts into thirdLoginData, the same field as thirdLogin, so one observer handles the
        // LoginModel from either sign-in path. The field alone does not tell which path a reply
        // came from.
        RxHttp.postJson(api.getPhoneAll).add("token", token).toClass<BaseData<LoginModel>>().await()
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
        // The flags arrive as untyped data, so callers read the three keys from a map rather than
        // from a model class.
        RxHttp.postForm(api.myResumeType).toClass<BaseData<Any?>>().await()
    }

    /** Opens (state 1) or closes (0) the resume of [type] (1 hourly, 2 part-time, 3 full-time). */
    fun switchResume(type: Int, state: Int) = request(switchResumeData) {
        // Example: switchResume(2, 0) closes the part-time resume. The reply carries no new flags,
        // and getResumeData is not updated by this call, so getResume has to run again to show the
        // change.
        RxHttp.postForm(api.switchResume).add("type", type).add("state", state).toClass<BaseData<Any?>>().await()
    }

    fun getResumeDalis(type: Int) = request(getResumeDalisData) {
        // Only type is sent as a form field; the reply is parsed into ResumeDalisModel.
        RxHttp.postForm(api.myResume).add("type", type).toClass<BaseData<ResumeDalisModel>>().await()
    }

    /** Saves the resume's personal info. */
    fun putUser(model: editUserDataBean, type: Int) = request(putUserData) {
        // type is added as a field beside the model's fields in the same JSON body, and the reply
        // data stays untyped.
        RxHttp.postJson(api.updateUserInfo).addAll(json(model)).add("type", type).toClass<BaseData<Any?>>().await()
    }

    /** How many part-time and full-time jobs the recruiter has. */
    val allCountModelData = MutableLiveData<VmState<allCountModel>>()
    fun getAllCount() = request(allCountModelData) { RxHttp.get(api.getAllCount).toClass<BaseData<allCountModel>>().await() }

    /** A page of the recruiter's part-time jobs, with the status chips. */
    val getPartTimeListData = MutableLiveData<VmState<PartTimeListDataModel<PartTimeListDataModelData>>>()
    /**
     * Shares the PartTimeListDataModel wrapper and partTimeListModel request with
     * allJobRecruitList. The item type differs, PartTimeListDataModelData here, so each field must
     * be read with its own item class.
     */
    fun getPartTimeList(model: partTimeListModel) = request(getPartTimeListData) {
        RxHttp.postJson(api.getPartTimeList).addAll(json(model)).toClass<BaseData<PartTimeListDataModel<PartTimeListDataModelData>>>().await()
    }

    /** A page of the recruiter's full-time jobs, with the status chips. */
    val allJobRecruitListData = MutableLiveData<VmState<PartTimeListDataModel<PartTimeListDataRightList>>>()
    /**
     * Same wrapper and request model as getPartTimeList, but each item is parsed as
     * PartTimeListDataRightList.
     */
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
        // type is sent as the string "1" or "2", not a number. Unlike collectJob, the reply here
        // does not carry the new collected state as a typed value.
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
        // One endpoint serves both actions, and only type tells them apart, so swapping 1 and 2
        // deletes instead of cancelling.
        RxHttp.postForm(api.cancelDelete).add("orderId", orderId).add("type", type).toClass<BaseData<Any?>>().await()
    }

    val commentOnMyDetailsData = MutableLiveData<VmState<CommentMeResponseModel>>()
    fun commentOnMyDetails(commentId: String) = request(commentOnMyDetailsData) {
        RxHttp.postForm(api.commentOnMyDetails).add("commentId", commentId).toClass<BaseData<CommentMeResponseModel>>().await()
    }

    /** The user's info as a map (user_autonym, user_enterprise_state, nick_name, user_phone…). */
    val userData = MutableLiveData<VmState<Any?>>()
    /**
     * Same endpoint as getMyUser, but the data is kept untyped so screens read keys such as
     * user_phone from a map.
     */
    fun getUser() = request(userData) { RxHttp.get(api.getUser).toClass<BaseData<Any?>>().await() }

    /**
     * Parses the reply with data as a Gson JsonElement, then rebuilds a BaseData<String> with the
     * same code and msg, turning data into compact JSON text through toString. Null data stays
     * null. Example: data [{"id":3}] becomes the string [{"id":3}], which the screen can hand to
     * jsonToList with its own item type.
     */
    private suspend fun jsonText(http: RxHttp): BaseData<String> =
        http.toClass<BaseData<JsonElement>>().await().let { BaseData(it.code, it.msg, it.data?.toString()) }

    /** The full-time positions as a tree: categories with their positions as children. */
    val selectFullData = MutableLiveData<VmState<MutableList<typeModel>>>()
    fun selectFull() = request(selectFullData) {
        // Unlike the two calls below, this list is parsed straight into typeModel items, so no
        // text step is involved.
        RxHttp.postForm(api.selectFull).toClass<BaseData<MutableList<typeModel>>>().await()
    }

    /** The first-level position categories, as JSON text (the screens read it with jsonToList). */
    val oneWorkData = MutableLiveData<VmState<String>>()
    /**
     * The category list is not parsed into a model here; the screen gets the text from jsonText
     * and decides the item type itself.
     */
    fun selectonework() = request(oneWorkData) { jsonText(RxHttp.postForm(api.selectonework)) }

    /** The positions under the category [positionId], as JSON text. */
    val twoWorkData = MutableLiveData<VmState<String>>()
    fun selecttwowork(positionId: Int) = request(twoWorkData) {
        // positionId is sent as a form field, and the reply goes through jsonText just as in
        // selectonework.
        jsonText(RxHttp.postForm(api.selecttwowork).add("positionId", positionId))
    }

    /** The state of the user's certification of [type] (2 company): 3 certified, 2 in review, else none. */
    val checkData = MutableLiveData<VmState<Any?>>()
    fun getCheck(type: Int) = request(checkData) {
        // GET with type as a query parameter. The state arrives as untyped data, so callers
        // compare the number themselves against 3 and 2.
        RxHttp.get(api.getBusinessAuth).add("type", type).toClass<BaseData<Any?>>().await()
    }

    /** Publishes the job [model]; the reply is the new job's id. */
    val recruitReleaseData = MutableLiveData<VmState<Any?>>()
    fun recruitRelease(model: PushReleaseModel) = request(recruitReleaseData) {
        RxHttp.postJson(api.pushRecruitRelease).addAll(json(model)).toClass<BaseData<Any?>>().await()
    }

    /** A job the user published, as a map of its fields. */
    val recruitDetailData = MutableLiveData<VmState<Any?>>()
    fun recruitDetail(recruitId: String) = request(recruitDetailData) {
        // GET with recruitId as a query parameter; the job's fields stay untyped, and the screen
        // reads them by key.
        RxHttp.get(api.recruitDetail).add("recruitId", recruitId).toClass<BaseData<Any?>>().await()
    }

    val pushCancelRecruitData = MutableLiveData<VmState<Any?>>()
    /**
     * pushCancelRecruit and takeDownRecruit both post only recruitId, but to different endpoints
     * and into different fields, so each screen action is observed separately.
     */
    fun pushCancelRecruit(recruitId: String) = request(pushCancelRecruitData) {
        RxHttp.postForm(api.pushCancelRecruit).add("recruitId", recruitId).toClass<BaseData<Any?>>().await()
    }

    val takeDownRecruitData = MutableLiveData<VmState<Any?>>()
    fun takeDownRecruit(recruitId: String) = request(takeDownRecruitData) {
        RxHttp.postForm(api.takeDownRecruit).add("recruitId", recruitId).toClass<BaseData<Any?>>().await()
    }

    /** The user's account as a map (userAvailable: the balance). */
    val accountData = MutableLiveData<VmState<Any?>>()
    fun getAccount() = request(accountData) { RxHttp.get(api.getAccount).toClass<BaseData<Any?>>().await() }

    /**
     * Shared by the four calculation methods: a JSON body of model's fields plus type and
     * couponId, parsed into pullPirceModel. Each caller posts the same kind of reply into its own
     * field. The paying step, the live total, the recommended coupon and the picked coupon are
     * therefore observed apart, and a later reply for one never overwrites what another observer
     * shows.
     */
    private suspend fun price(model: putPullModel, type: Int, couponId: String) =
        RxHttp.postJson(api.calculation).addAll(json(model)).add("type", type).add("couponId", couponId)
            .toClass<BaseData<pullPirceModel>>().await()

    /** The price of the job [model] of [type] with the coupon [couponId] ("" none): for paying. */
    val calculationData = MutableLiveData<VmState<pullPirceModel>>()
    fun calculation(model: putPullModel, type: Int, couponId: String) = request(calculationData) { price(model, type, couponId) }

    /** The same price, for the form's total as it is typed. */
    val calculationData2 = MutableLiveData<VmState<pullPirceModel>>()
    fun calculation2(model: putPullModel, type: Int, couponId: String) = request(calculationData2) { price(model, type, couponId) }

    /** The same price, with the coupon the server recommended. */
    val calculationData3 = MutableLiveData<VmState<pullPirceModel>>()
    fun calculation3(model: putPullModel, type: Int, couponId: String) = request(calculationData3) { price(model, type, couponId) }

    /** The same price, with the coupon the user picked. */
    val calculationData4 = MutableLiveData<VmState<pullPirceModel>>()
    fun calculation4(model: putPullModel, type: Int, couponId: String) = request(calculationData4) { price(model, type, couponId) }

    /**
     * Shared by the two coupon methods. amount travels as a string query parameter, not a number,
     * alongside type.
     */
    private suspend fun coupons(amount: String, type: Int) =
        RxHttp.get(api.queryUserCoupon).add("amount", amount).add("type", type).toClass<BaseData<couponsModel>>().await()

    /** The coupons usable for [amount], for the coupon list. */
    val queryUserCouponData = MutableLiveData<VmState<couponsModel>>()
    fun queryUserCoupon(amount: String, type: Int) = request(queryUserCouponData) { coupons(amount, type) }

    /** The same coupons, for the recommended one. */
    val queryUserCouponData2 = MutableLiveData<VmState<couponsModel>>()
    /**
     * Same query as queryUserCoupon, posted to a separate field so that finding the recommended
     * coupon does not redraw the coupon list.
     */
    fun queryUserCoupon2(amount: String, type: Int) = request(queryUserCouponData2) { coupons(amount, type) }

    /** Publishes the job [model] of [type] with its uploaded [images] and coupon; the reply is its id. */
    val pullData = MutableLiveData<VmState<payModel>>()
    /**
     * Inside this method the bare name pullData is the LiveData property, not the function, since
     * it is used as a value and not called.
     */
    fun pullData(model: putPullModel, type: Int, images: MutableList<String>, recruitId: String, couponId: String) = request(pullData) {
        // The uploaded image URLs are joined with commas into one picUrl field, so ["a.jpg",
        // "b.jpg"] becomes "a.jpg,b.jpg" and a single image gives just its URL.
        RxHttp.postJson(api.putPull).addAll(json(model)).add("type", type).add("picUrl", images.joinToString(","))
            .add("recruitId", recruitId).add("couponId", couponId).toClass<BaseData<payModel>>().await()
    }

    /** Whether the user has set a payment password (1.0 yes). */
    val isWalletData = MutableLiveData<VmState<Any?>>()
    fun isWallet() = request(isWalletData) { RxHttp.get(api.selectwallet).toClass<BaseData<Any?>>().await() }

    /** Pays the job [payId] from the balance with the payment [password]; the dialog closes once paid, or says why not. */
    val putVerifyingData = MutableLiveData<VmState<Any?>>()
    fun putVerifying(password: String, dialog: PayDialog, payId: String, couponId: String, type: Int, recruitKnot: String, recruitOffline: Int) =
        request(putVerifyingData) {
            // payId is sent under the name recruitId, because the thing being paid for is the job.
            // recruitKnot and recruitOffline go with it.
            RxHttp.postForm(api.payPull).add("password", password).add("recruitId", payId).add("couponId", couponId).add("type", type)
                .add("recruitKnot", recruitKnot).add("recruitOffline", recruitOffline).toClass<BaseData<Any?>>().await()
                .also { if (it.code == 200) dialog.dismiss() else com.wsg.base.ext.showToast(it.msg) }
        }

    /** The pay types open to the job [payId] for the pay class [mClass] (a map: rechargePayreleasetype, isBalance…). */
    val rechargepayreleasetypeData = MutableLiveData<VmState<Any?>>()
    fun putRechargepayreleasetype(payId: String, password: String, mClass: Int, recruitKnot: String, recruitOffline: Int) =
        request(rechargepayreleasetypeData) {
            // payId is again sent as recruitId. The payment password and mClass go with this
            // query, so the pay types returned depend on both.
            RxHttp.postForm(api.putRechargepayreleasetypeNew).add("recruitId", payId).add("password", password).add("mClass", mClass)
                .add("recruitKnot", recruitKnot).add("recruitOffline", recruitOffline).toClass<BaseData<Any?>>().await()
        }

    val updateOrderStatusQzData = MutableLiveData<VmState<Any?>>()

    /** Moves the job seeker's order [orderId] of the job to [status] ("7" cancelled) for [reason]. */
    fun updateOrderStatusQz(orderId: String, recruitId: String, status: String, reason: String) = request(updateOrderStatusQzData) {
        // status is sent under the name orderStatus. Both orderId and recruitId are sent, naming
        // the order and the job it belongs to.
        RxHttp.postForm(api.updateOrderStatusQz).add("orderId", orderId).add("recruitId", recruitId).add("orderStatus", status)
            .add("reason", reason).toClass<BaseData<Any?>>().await()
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
        // The reply data is the new state as an Int, so repeated calls toggle. On a job that
        // starts uncollected, two calls return 1 and then 0.
        RxHttp.postForm(api.collectJob).add("recruitId", recruitId).toClass<BaseData<Int>>().await()
    }

    val insetCastresumeData = MutableLiveData<VmState<EnrollRefreshModel>>()

    /** Sends the user's resume to the job. */
    fun insetCastresume(recruitId: String) = request(insetCastresumeData) {
        RxHttp.postForm(api.insetCastresume).add("recruitId", recruitId).toClass<BaseData<EnrollRefreshModel>>().await()
    }

    /**
     * Answers with the same EnrollRefreshModel as insetCastresume but into its own field, so
     * sending a resume and signing up are observed apart.
     */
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

    val selectbyPhoneData = MutableLiveData<VmState<MutableList<uni.UNIAF9CAB0.model.tUser>>>()

    /** The registered users with [phone], to pick as a job's workers. */
    fun selectbyPhone(phone: String) = request(selectbyPhoneData) {
        // The reply is parsed as a list of tUser, named by its full package path, since the model
        // has no import in this file.
        RxHttp.postForm(api.selectbyPhone).add("phone", phone).toClass<BaseData<MutableList<uni.UNIAF9CAB0.model.tUser>>>().await()
    }

    val getMyPointsData = MutableLiveData<VmState<MutableList<TintegralExchangeRule>>>()

    /** The points exchange rules, each marked whether the user's points reach it. */
    fun getMyPoints() = request(getMyPointsData) {
        // GET without parameters; each rule in the list arrives already marked by the server.
        RxHttp.get(api.getMyPoints).toClass<BaseData<MutableList<TintegralExchangeRule>>>().await()
    }

    val integralExchangeData = MutableLiveData<VmState<Any?>>()

    /** Exchanges points for card coins by the rule [exchangeId]. */
    fun integralExchange(exchangeId: String) = request(integralExchangeData) {
        // Only exchangeId is sent. The reply data is untyped, so the new balance of points has to
        // be fetched again, for example through getRecord.
        RxHttp.postForm(api.integralExchange).add("exchangeId", exchangeId).toClass<BaseData<Any?>>().await()
    }

    val getRecordData = MutableLiveData<VmState<integralRecordModel>>()

    /** The user's points record. */
    fun getRecord() = request(getRecordData) { RxHttp.get(api.getRecord).toClass<BaseData<integralRecordModel>>().await() }

    val recordActivitiesData = MutableLiveData<VmState<recordActivitiesModel>>()

    /** The first sharing campaign for the user at the given coordinates. */
    fun recordActivities(lat: String, lng: String) = request(recordActivitiesData) {
        // lat and lng are sent as strings under the names latitude and longitude.
        RxHttp.postForm(api.recordActivities).add("latitude", lat).add("longitude", lng).toClass<BaseData<recordActivitiesModel>>().await()
    }
}
