/*
 * Gathers the screens' server calls. Each public function sends one api endpoint through RxHttp,
 * parses the reply into BaseData and hands it to request. request publishes Loading, then Success
 * or Error, on the LiveData declared beside the function. Screens observe those fields and call
 * the functions. Two functions sharing a field, as both putUserData overloads do, leave whichever
 * reply landed last.
 */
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
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ExistMessageModel
import uni.UNIAF9CAB0.model.HomeCustomFunctionMoreModel
import uni.UNIAF9CAB0.model.InfoListModel
import uni.UNIAF9CAB0.model.SearchPositionModel
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.model.ActivityStatusModel
import uni.UNIAF9CAB0.model.EnrollRefreshModel
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.model.activityApplyTwoModel
import uni.UNIAF9CAB0.model.homeQzQuestModel
import uni.UNIAF9CAB0.model.homeUserModel
import uni.UNIAF9CAB0.model.homeUserModelPage
import uni.UNIAF9CAB0.model.judgeTeamWorkModel
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.model.qzIsMemberModel
import uni.UNIAF9CAB0.model.recordActivitiesModel
import uni.UNIAF9CAB0.model.regionModel
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordModel
import uni.UNIAF9CAB0.model.activityRuleModel

/**
 * Holds no state but its LiveData fields. Each call resets its field to Loading, so overlapping
 * calls on one field end with whichever reply arrives last.
 */
class dataViewModel : ViewModel() {

    val selectFullData = MutableLiveData<VmState<MutableList<typeModel>>>()
    /** The data as JSON text (the screens read it with jsonToList). */
    val oneWorkData = MutableLiveData<VmState<String>>()
    /**
     * Holds the positions of one category as JSON text, filled by selecttwowork, like oneWorkData.
     */
    val twoWorkData = MutableLiveData<VmState<String>>()
    val getResumeDalisData = MutableLiveData<VmState<ResumeDalisModel>>()
    /**
     * Shared by both putUserData overloads. Success carries the reply's data untyped.
     */
    val putUserData = MutableLiveData<VmState<Any?>>()

    /**
     * Parses data as a generic JsonElement and turns it back into JSON text, so the screens get
     * the raw structure whatever its shape. For example, data [{"id":1}] becomes the string
     * [{"id":1}].
     */
    private suspend fun jsonText(http: RxHttp): BaseData<String> =
        http.toClass<BaseData<JsonElement>>().await().let { BaseData(it.code, it.msg, it.data?.toString()) }

    /** The full-time positions as a tree: categories with their positions as children. */
    fun selectFull() = request(selectFullData) {
        // The tree arrives already typed as typeModel lists, unlike the two JSON-text calls below.
        RxHttp.postForm(api.selectFull).toClass<BaseData<MutableList<typeModel>>>().await()
    }

    /** The first-level position categories. */
    fun selectonework() = request(oneWorkData) { jsonText(RxHttp.postForm(api.selectonework)) }

    /** The positions under the category [positionId]. */
    fun selecttwowork(positionId: Int) = request(twoWorkData) {
        // positionId is sent as a form field. The reply arrives as JSON text in twoWorkData, not
        // as typed models.
        jsonText(RxHttp.postForm(api.selecttwowork).add("positionId", positionId))
    }

    /**
     * Asks the myResume endpoint for the resume of the given type. The reply is typed as
     * ResumeDalisModel.
     */
    fun getResumeDalis(type: Int) = request(getResumeDalisData) {
        RxHttp.postForm(api.myResume).add("type", type).toClass<BaseData<ResumeDalisModel>>().await()
    }

    /** Saves the expectation of the resume of [resume_type]. */
    fun putUserData(
        city: String, expect_post: String, expect_specialty: String, isState: Int, resume_type: Int, expect_day: String,
        expect_time: String, expect_pay: String, type: Int, user_id: String, salary_company: String, min_salary: String,
        max_salary: String,
    ) = request(putUserData) {
        // Every argument is sent as a form field under its parameter's name, empty strings
        // included. The reply's data is kept untyped.
        RxHttp.postForm(api.updateUserInfo).add("city", city).add("expect_post", expect_post)
            .add("expect_specialty", expect_specialty).add("isState", isState).add("resume_type", resume_type)
            .add("expect_day", expect_day).add("expect_time", expect_time).add("expect_pay", expect_pay).add("type", type)
            .add("user_id", user_id).add("salary_company", salary_company).add("min_salary", min_salary)
            .add("max_salary", max_salary).toClass<BaseData<Any?>>().await()
    }

    /** Saves the full-time and part-time expectations; one that is off is cleared. */
    fun putUserData(full: expectPartTimeExpectFullModel?, part: expectPartTimeJodataModel?, isPart: Boolean, isFull: Boolean) =
        request(putUserData) {
            // Sent as a JSON body to the same endpoint as the form overload, with the two models
            // under their own keys and the two flags beside them.
            RxHttp.postJson(api.updateUserInfo).add("expectFullTime", full).add("expectPartTimeJob", part)
                .add("isPart", isPart).add("isFull", isFull).toClass<BaseData<Any?>>().await()
        }

    /** The city, district and town of the app's location. */
    val getCityDistrictData = MutableLiveData<VmState<SearchPositionModel>>()
    fun getCityDistrict() = request(getCityDistrictData) {
        // The coordinates come from app's stored location rather than from arguments, so they must
        // be set before this runs.
        RxHttp.postForm(api.getCityDistrict).add("latitude", app.latitude).add("longitude", app.longitude)
            .toClass<BaseData<SearchPositionModel>>().await()
    }

    /** The towns of the city [cityCode], each with its district. */
    val districtsData = MutableLiveData<VmState<MutableList<SearchPositionModel>>>()
    fun getDistrictsByCityCode(cityCode: String) = request(districtsData) {
        // Only cityCode is sent. The towns come back as SearchPositionModel entries, the same type
        // getCityDistrict returns singly.
        RxHttp.postForm(api.getDistrictsByCityCode).add("cityCode", cityCode)
            .toClass<BaseData<MutableList<SearchPositionModel>>>().await()
    }

    /** The home banners of the model's region. */
    val shufflingData = MutableLiveData<VmState<Any?>>()
    fun getShuffling(model: homeDataModel) = request(shufflingData) {
        // The model is serialized with Gson and its fields are added to the request's JSON body.
        RxHttp.postJson(api.getShuffling).addAll(json(model)).toClass<BaseData<Any?>>().await()
    }

    /** The user's home modules. */
    val homeCustomFunctionData = MutableLiveData<VmState<HomeCustomFunctionMoreModel>>()
    fun homeCustomFunction() = request(homeCustomFunctionData) {
        // A GET with no parameters whose reply is typed as HomeCustomFunctionMoreModel.
        RxHttp.get(api.homeCustomFunction).toClass<BaseData<HomeCustomFunctionMoreModel>>().await()
    }

    /** A page of the news for [userType]. */
    val consultationListData = MutableLiveData<VmState<InfoListModel>>()
    fun consultationList(page: String, size: String, userType: String) = request(consultationListData) {
        // All three values are strings and go into the query unchanged. The page comes back as
        // InfoListModel.
        RxHttp.get(api.consultationList).add("page", page).add("size", size).add("userType", userType)
            .toClass<BaseData<InfoListModel>>().await()
    }

    /** Whether the user has unread system messages. */
    val isExistMessageData = MutableLiveData<VmState<ExistMessageModel>>()
    fun isExistMessage(userType: String) = request(isExistMessageData) {
        RxHttp.get(api.isExistMessage).add("userType", userType).toClass<BaseData<ExistMessageModel>>().await()
    }

    val getHomeUsersData = MutableLiveData<VmState<homeUserModel>>()

    /** A page of jobs for the job seeker's home: the query's page, sort, filters, place and coordinates. */
    fun getHomeUsers(model: homeQzQuestModel) = request(getHomeUsersData) {
        // Built the same way as getShuffling: the query model's fields are serialized into the
        // JSON body.
        RxHttp.postJson(api.getFrontPage).addAll(json(model)).toClass<BaseData<homeUserModel>>().await()
    }

    val oneFrontPageData = MutableLiveData<VmState<homeUserModelPage>>()

    /** One job of the home list again, as it stands now, seen from the given coordinates. */
    fun oneFrontPage(recruitId: String, lat: String, lng: String) = request(oneFrontPageData) {
        // The user's coordinates go as userLatitude and userLongitude, names unlike the latitude
        // and longitude that recordActivities sends.
        RxHttp.postForm(api.oneFrontPage).add("recruitId", recruitId).add("userLatitude", lat).add("userLongitude", lng)
            .toClass<BaseData<homeUserModelPage>>().await()
    }

    val selectRegionData = MutableLiveData<VmState<MutableList<regionModel>>>()

    /** The regions to pick from: provinces, their cities and the cities' areas. */
    fun selectRegion() = request(selectRegionData) {
        // A GET with no parameters. The nesting comes from regionModel, unlike cityUtils' fixed
        // table.
        RxHttp.get(api.selectRegion).toClass<BaseData<MutableList<regionModel>>>().await()
    }

    val activityQueryIsOpenData = MutableLiveData<VmState<ActivityStatusModel>>()
    /**
     * Reads whether the campaigns are open. activityQueryTeamIsOpen calls the same endpoint but
     * keeps the reply untyped.
     */
    fun activityQueryIsOpen() = request(activityQueryIsOpenData) {
        RxHttp.get(api.activityQueryIsOpen).toClass<BaseData<ActivityStatusModel>>().await()
    }

    val recordActivitiesData = MutableLiveData<VmState<recordActivitiesModel>>()

    /** The first sharing campaign for the user at the given coordinates. */
    fun recordActivities(lat: String, lng: String) = request(recordActivitiesData) {
        // Both campaign calls send the coordinates as latitude and longitude form fields. Only the
        // endpoint and the reply type differ.
        RxHttp.postForm(api.recordActivities).add("latitude", lat).add("longitude", lng).toClass<BaseData<recordActivitiesModel>>().await()
    }

    val recordActivitiesTwoData = MutableLiveData<VmState<ShareHelpTwoModel>>()

    /** The second sharing campaign for the user at the given coordinates. */
    fun recordActivitiesTwo(lat: String, lng: String) = request(recordActivitiesTwoData) {
        RxHttp.postForm(api.recordActivitiesTwo).add("latitude", lat).add("longitude", lng).toClass<BaseData<ShareHelpTwoModel>>().await()
    }

    val activityApplyData = MutableLiveData<VmState<Any?>>()

    /** Claims the first campaign's offer of [type]. */
    fun activityApply(lat: String, lng: String, type: Int) = request(activityApplyData) {
        // type is sent along with the coordinates. The reply carries no typed data.
        RxHttp.postForm(api.activityApply).add("latitude", lat).add("longitude", lng).add("type", type).toClass<BaseData<Any?>>().await()
    }

    val activityApplyTwoData = MutableLiveData<VmState<activityApplyTwoModel>>()

    /** Claims the second campaign's offer. */
    fun activityApplyTwo(lat: String, lng: String) = request(activityApplyTwoData) {
        // Unlike activityApply, this call takes no type, and the reply is parsed into
        // activityApplyTwoModel.
        RxHttp.postForm(api.activityApplyTwo).add("latitude", lat).add("longitude", lng).toClass<BaseData<activityApplyTwoModel>>().await()
    }

    val activityRuleData = MutableLiveData<VmState<activityRuleModel>>()
    fun activityRule() = request(activityRuleData) { RxHttp.get(api.activityRule).toClass<BaseData<activityRuleModel>>().await() }

    val getShareRecordData = MutableLiveData<VmState<Any?>>()

    /** The shares made in the campaign [id]. */
    fun getShareRecord(id: String) = request(getShareRecordData) {
        // id goes into the query string. The reply's data stays untyped for the screen to read.
        RxHttp.get(api.getShareRecord).add("id", id).toClass<BaseData<Any?>>().await()
    }

    val getNoviceExchangeRecordModelData = MutableLiveData<VmState<noviceExchangeRecordModel>>()
    /**
     * Reads api.getExchangeRecord, whose data parses into noviceExchangeRecordModel, a list of id,
     * amount and addTime records.
     */
    fun getNoviceExchangeRecord() = request(getNoviceExchangeRecordModelData) {
        RxHttp.get(api.getExchangeRecord).toClass<BaseData<noviceExchangeRecordModel>>().await()
    }

    val exchangeRecordModelData = MutableLiveData<VmState<Any?>>()
    val getActivityRecordData = MutableLiveData<VmState<MutableList<recordActivitiesModel>>>()

    val shareInfoData = MutableLiveData<VmState<ShareInfoModel>>()

    /** The user's invitations: how many, and the link to invite with. */
    fun shareInfo() = request(shareInfoData) { RxHttp.get(api.shareInfo).toClass<BaseData<ShareInfoModel>>().await() }

    /** Which resumes are open: {fullTimeType, pluralismType, temporaryType}, 0 off, 1 on. */
    val getResumeData = MutableLiveData<VmState<Any?>>()
    /**
     * A form POST with no fields. The flags come back untyped; for example, fullTimeType 1 with
     * the other two at 0 means only that resume is on.
     */
    fun getResume() = request(getResumeData) { RxHttp.postForm(api.myResumeType).toClass<BaseData<Any?>>().await() }

    val informationData = MutableLiveData<VmState<Any?>>()
    fun information() = request(informationData) { RxHttp.get(api.information).toClass<BaseData<Any?>>().await() }

    val activityQueryTeamIsOpenData = MutableLiveData<VmState<Any?>>()
    val qzIsMemberData = MutableLiveData<VmState<qzIsMemberModel>>()
    val judgeTeamWorkData = MutableLiveData<VmState<judgeTeamWorkModel>>()
    val userData = MutableLiveData<VmState<Any?>>()
    val updateOrderStatusQzData = MutableLiveData<VmState<Any?>>()
    val nowOrderData = MutableLiveData<VmState<nowOrderModel>>()
    val putInsetapplytemporaryjobData = MutableLiveData<VmState<EnrollRefreshModel>>()
    val collectJobData = MutableLiveData<VmState<Int>>()
    val insetCastresumeData = MutableLiveData<VmState<EnrollRefreshModel>>()

    /** Whether the team campaign runs: activity/queryIsOpen's answer (its teamIsOpen). */
    fun activityQueryTeamIsOpen() = request(activityQueryTeamIsOpenData) {
        RxHttp.get(api.activityQueryIsOpen).toClass<BaseData<Any?>>().await()
    }
    /**
     * Filled by inviteSuccess, an empty form POST whose reply data stays untyped, so only the
     * outcome state tells the screen anything.
     */
    val inviteSuccessData = MutableLiveData<VmState<Any?>>()

    /** Tells the server the user shared the invitation. */
    fun inviteSuccess() = request(inviteSuccessData) { RxHttp.postForm(api.shareNumAdd).toClass<BaseData<Any?>>().await() }
}
