/*
 * Gathers in one Kotlin singleton the web addresses and server endpoint strings the app uses: a
 * few complete URLs for web pages, agreements and shares, then many relative paths. No code here
 * builds or sends a request, so every value is only text that callers read by name. Most entries
 * are const val, which the compiler copies into each call site, so changing one needs those
 * callers recompiled. The three share addresses declared var are the only mutable state: one
 * process-wide value that any code can reassign, and later reads see the new text.
 */
package uni.UNIAF9CAB0.app

/**
 * As a Kotlin object this has exactly one instance. Its var fields are therefore shared by the
 * whole process rather than held per screen or per call.
 */
object api {

    /**
     * Both base addresses end with a slash. A relative path written without a leading slash can
     * therefore be appended directly: BASEURL followed by user/new/login gives the
     * app/user/new/login address on the same host.
     */
    const val BASEWEBURL = "https://app.example/chat/"
    const val BASEURL = "https://app.example/app/"

    //录发布地址
    var pushShareUrl = "https://app.example/recruitInvite/#/?recruitId="
    /**
     * Differs from pushShareUrl only in host. Being const, it cannot be reassigned; it only
     * matters where code reads it by name or copies it into pushShareUrl.
     */
    const val pushShareTestUrl = "https://test.example/recruitInvite/#/?recruitId="

    //商品优惠券地址
    var coupleShareUrl = "https://app.example/zp_protocol/coupon.html"

    //官网分享地址
    var shareGwUrl = "https://www.portal.example/protocol/recruit/recruitDetail.html"

    // 分享内容地址
    const val shareUrl = "http://app.example/h5/share?id="
    /**
     * Plain display text rather than an address, even though it sits among the URLs.
     */
    const val shareDesc = "分享内容"

    // 用户协议,隐私协议，增值协议,发布规则，防诈指南
    const val userUrl = "https://app.example/useragreement/"
    const val privacyProtocol ="https://app.example/yinsi"
    /**
     * Like fbUrl, fpUrl and shareCommonUrl, this is BASEURL followed by agreement/ and a page
     * name, already written out in full. Joining any of them to BASEURL again would repeat the
     * prefix.
     */
    const val zzUrl = "https://app.example/app/agreement/valueAddedAgreement"
    /**
     * Also a full address, equal to BASEURL plus jobHuntOrder/jobHuntOverview. The relative
     * jobHuntOrder endpoints appear further down.
     */
    const val jobHuntOverview = "https://app.example/app/jobHuntOrder/jobHuntOverview"
    const val fbUrl = "https://app.example/app/agreement/publishingRule"
    const val fpUrl = "https://app.example/app/agreement/fraudPreventionQuidelines"
    /**
     * Sits in the same zp_protocol folder as coupleShareUrl.
     */
    const val vipUserProtocol = "https://app.example/zp_protocol/vipuse.html"
    const val xufeiProtocol = "https://app.example/zyzpxufei/"
    const val shareCommonUrl = "https://app.example/app/agreement/agreementRetrun"


    /**
     * From here on most values are relative paths with no scheme or host. The first segment groups
     * them by server area, such as user/new, wallet, tTeamwork or coupon/boss.
     */
    const val sendCode = "user/new/sendSms"
    const val outLogin = "user/new/outLogin"
    /**
     * login, phoneLogin and smsLogin are three separate endpoints under user/new. Each has a
     * job/-prefixed counterpart below.
     */
    const val login = "user/new/login"
    const val phoneLogin = "user/new/phoneLogin"
    const val smsLogin = "user/new/smsLogin"
    const val updatePwd="user/new/updatePwd"
    const val getAccount = "user/new/myAccount"
    const val getUser = "user/new/myInfo"
    const val withdrawalPage = "user/new/withdrawalPage"
    const val selectwallet="user/new/selectwallet"
    const val setUpUser = "set/upUser"
    const val rechargeAccount="wallet/rechargeaccount"
    const val withdrawApply= "wallet/withdrawApply"
    /**
     * Same as withdrawApply with one extra segment, Recruitment. A change to withdrawApply does
     * not carry over here.
     */
    const val withdrawApplyZp= "wallet/withdrawApply/Recruitment"
    /**
     * Unlike the wallet withdrawal paths above, this one starts with the job/ prefix.
     */
    const val activitiesWithdrawApply = "job/wallet/activitiesWithdrawApply"
    const val getFreezeRecord = "wallet/selelctWithdrawApply"
    const val getBillRecord = "wallet/billRecord"
    const val registerUser = "user/new/register"
    const val switchJs = "user/new/update/now/js"
    const val goFirst = "user/new/first"
    const val goIsSing = "user/new/isSing"
    const val goSing = "user/new/Sing"
    const val goSingConfig = "userSing/singConfig"
    const val upApp = "edition/versionAndroid/new"
    /**
     * Shares its last segment, insetcollectionjob, with collectJob, but sits under home/ instead
     * of jobHuntHome/. The two are different endpoints.
     */
    const val upCollectionjob="home/insetcollectionjob"
    const val upUserRegion = "user/new/upUserRegion"
    const val updateforgetpaypassword = "user/new/updateforgetpaypassword"
    /**
     * This and the next two sit under setting/. They are separate from updatePwdQz, which sits
     * under job/user/new.
     */
    const val updatePassWordQz = "setting/updatePassWord"
    const val updatePersonalQz = "setting/hunt/updatePersonal"
    const val updatePhoneQz = "setting/hunt/updatePhone"
    const val getSearch = "home/selectsearch"
    const val getSearchjob = "home/selectsearchjob"
    const val getShuffling = "home/new/selectshuffling"
    const val getSelectuserresume = "home/selectuserresume"

    /**
     * The entries from here to outLoginQz repeat paths from the block above with job/ in front.
     * For example, loginQz is job/ plus login's user/new/login, and sendCodeQz is job/ plus
     * sendCode's user/new/sendSms.
     */
    const val updateforgetpaypasswordQz = "job/user/new/updateforgetpaypassword"
    const val updatePwdQz = "job/user/new/updatePwd"
    const val loginQz = "job/user/new/login"
    const val smsLoginQz = "job/user/new/smsLogin"
    const val registerUserQz = "job/user/new/register"
    const val isContract = "tTeamwork/isContract"
    const val goIsSingQz = "job/user/new/isSing"
    const val sendCodeQz = "job/user/new/sendSms"
    const val outLoginQz = "job/user/new/outLogin"
    const val queryEntryFee = "tTeamwork/queryEntryFee"
    const val judgeTeamWork = "tTeamwork/judgeTeamWork"
    const val queryTeamWorkDetail = "tTeamwork/queryTeamWorkDetail"
    const val queryQuest = "tTeamwork/queryQuest"
    const val payTeamWork = "tTeamwork/payTeamWork"
    const val recordActivities = "activity/recordActivities"
    /**
     * The novice/activity group continues through activityRule and rewardRecordTwo and is used
     * again by getExchangeRecord and getShareRecord.
     */
    const val activityShareTwo = "novice/activity/share"
    const val activityExchangeTwo = "novice/activity/exchange"
    const val recordActivitiesTwo = "novice/activity/content"
    const val activityRule = "novice/activity/rule"
    const val rewardRecordTwo = "novice/activity/rewardRecord"
    const val activityQueryIsOpen = "activity/queryIsOpen"
    /**
     * Holds exactly the same path as rewardRecordTwo. Editing one name's string leaves the other
     * on the old path.
     */
    const val getActivityRecord = "novice/activity/rewardRecord"
    const val activityApply = "hActivityApply/activityApply"
    /**
     * Differs from activityApply only in its first segment, RActivityApply instead of
     * hActivityApply.
     */
    const val activityApplyTwo = "RActivityApply/activityApply"
    const val addTeamWork = "tTeamwork/addTeamWork"
    const val queryCardCoin = "tCardcoinRecord/queryCardCoin"
    const val verifyLook = "tCardcoinRecord/verifyLook"
    /**
     * The coupon/boss group runs to queryUserCoupon, and getCouponNum later adds userNumber to it.
     */
    const val getTypeCoupon = "coupon/boss/user"
    const val getCouponId = "coupon/boss/drawDiscountsRule"
    const val getCouponList = "coupon/boss/selectDiscountsRule"
    const val getCouponPrice = "coupon/boss/gainDiscountsRule"
    const val getDiscounts = "coupon/boss/discounts"
    const val queryUserCoupon = "coupon/boss/queryUserCoupon"
    /**
     * These three sit under rests/. feedBack, putComplaint and insertcooperation below use the
     * same last segments under other/setting/, with CooperationIn capitalised there.
     */
    const val feedBackQz="rests/feedback"
    const val putComplaintQz="rests/toReportComplaints"
    const val insertcooperationQz="rests/cooperationIn"

    const val shareInfo = "tInvite/queryCount"
    const val getTeamDetail = "tTeam/teamDetails"
    const val homeCustomFunction = "function/user/common"
    const val homeCustomFunctionMore = "function/user/view"
    const val saveCustomFunction = "function/user/save"
    const val getExchangeRecord = "novice/activity/withdrawRecord"
    const val getRecord = "integral/record"
    const val integralExchange = "integral/integralExchange"
    const val getTransactionNeed="tUser/transactionNeed"
    const val getServerEvaluation="tDemandEvaluation/serverEvaluation"
    const val  selectbyPhone = "release/recruit/select/user/byPhone"
    /**
     * A complete address equal to BASEURL plus recruit/manage/query/agency, unlike the relative
     * recruit/manage paths around it.
     */
    const val queryAgency = "https://app.example/app/recruit/manage/query/agency"
    const val exchangeRecordList = "activity/exchangeRecord"
    const val rewardRecordList = "activity/rewardRecord"
    const val shareRecordsList = "activity/shareRecords"
    const val commodityExchange = "activity/commodityExchange"
    const val addShareRecord = "activity/addShareRecord"
    const val putTransactionCancel="tUser/transactionCancel"
    const val complainOrder="release/recruit/appeal/byId"
    const val getWithdrawal = "member/withdrawal"
    const val getSelectpayreleasetype = "tUser/selectpayreleasetype"
    const val getPublish = "tUser/myPublish"
    const val homeZpRecruitDetail="recruitHome/recruitDetail"
    const val homeRecruitDetail="jobHuntHome/recruitDetail"
    const val getDemandEvaluation="/tDemandEvaluation/demandEvaluation"
    const val isAliPay="wallet/aliPay"
    const val getMyPoints = "integral/myPoints"
    const val settlement = "tUser/settlement"
    const val collectResume="collection/saves"
    const val myCollectResume="collection/resume/list/new"
    const val settlementUser="settlement/user"
    const val shareNumAdd="member/share/numAdd"
    const val selectOne="tConsult/selectOne"
    const val consultationList="tConsult/consultationList"
    const val demandEvaluation="tUser/demandEvaluation"
    const val  sendEvaluate="release/recruit/addcom"
    const val getEvaluateUserInfo="release/recruit/com"
    const val  platformPay="recruit/manage/platform"
    const val  platformCalculate="recruit/manage/calculate"
    const val  platformSettle="recruit/manage/settle"
    /**
     * Identical to getRecruitList further down, so both names reach one endpoint.
     */
    const val  agencyList="recruit/manage/agency/list"
    const val  deleteOrder="recruit/manage/deleteOrder"
    const val  allJobRecruitList="recruit/manage/fullTimeList"
    const val  getPartTimeList="recruit/manage/partTimeList"
    const val  getpartTimeDetail="recruit/manage/partTime/orderDetail"
    const val  cancelWorker="release/recruit/recruit/cancel/worker/byId"
    const val  cancerJobInfo="release/recruit/recruit/cancel/byId"
    const val  receivingJobList="release/recruit/partJob/receiving/details/byId"
    const val  receivingJobDetail="release/recruit/order/details/byId"
    const val  sendRecruitDetail="release/recruit/full/details/byId"
    const val  toDealWith="release/recruit/settled/list/new"
    /**
     * A complete address equal to BASEURL plus recruit/manage/partTime/orderList. Its sibling
     * getPartTimeList is relative.
     */
    const val getPartOrderList = "https://app.example/app/recruit/manage/partTime/orderList"

    const val scheduleRecord="recruit/manage/scheduleRecord"
    const val  calculation="release/recruit/salary/calculation"
    const val getSeeResume="resume/see/resume"
    const val suggestResume="recruit/manage/talent/list"
    const val getResumeNumber="/resume/see/resume/number"
    /**
     * viewResume and voucherCenter share the cardCurrency group with cardCoinList and cardPay near
     * the end.
     */
    const val viewResume="cardCurrency/payView"
    const val voucherCenter="cardCurrency/voucherCenter"
    const val getRecruitdetailedjob="home/selectrecruitdetailedjob"
    const val getSelectrecruitment="/release/recruit/selectrecruitment"
    const val bindWxAli="third/login/loginedthirdId"
    const val oneFrontPage="jobHuntHome/oneFrontPage"
    const val getFrontPage="jobHuntHome/frontPage"
    const val insetCastresume="jobHuntHome/insetcastresume"
    const val openWallet="user/new/insetwallet"
    const val thirdIdBindPhone="third/login/thirdIdBindPhone"
    const val thirdIdLogin="third/login/thirdIdLogin"
    const val getCompanYinFormation="home/selectcompanyinformation"
    const val getCompanYinTroduce="home/selectcompanyintroduce"
    const val getCompanyRecruitment="home/selectcompanyrecruitment"
    const val resumeJokker="resumes/resumeJokker"
    /**
     * resume/received is a separate endpoint from getReceiveResume, which sits under
     * tResumeInformation.
     */
    const val receiveResume = "resume/received"
    const val  aliAxg = "job/user/new/aliAxg"

    const val  getReceiveResume="tResumeInformation/receiveResume"
    const val  getDeliverResume="tResumeInformation/deliverResume"
    const val information="tResume/information"
    const val updateResumePostOnePointState="tResumeInformation/updateResumePostOnePointState"
    const val updateResumePost="tResumeInformation/updateResumePost"
    /**
     * This entry and the next two add, delete and select records under the same set/ group.
     */
    const val addUserZi = "set/addUserZi"
    const val deleteUserZi = "set/deleteUserZi"
    const val selectZi = "set/selectZi"

    /**
     * The tResume paths here read resume data. addDegree, addWork and updateUserInfo below write
     * to the same group through addOrUpdate endpoints.
     */
    const val myResumeType ="tResume/myResumeType"
    const val myResume ="tResume/myResume"
    const val switchResume="tResume/switchResume"

    const val selectInvoiceOrder="tInvoice/selectInvoiceOrder"
    const val selectInvoiceRecord="tInvoice/selectInvoiceRecord"
    const val selectInvoiceRecruit="tInvoice/selectInvoiceRecruit"
    const val selectUserSite="tInvoice/selectUserSite"
    /**
     * The constant's name and its last segment differ: the server path ends in payInvoice.
     */
    const val applySaveInvoice="tInvoice/payInvoice"
    /**
     * This is selectInvoiceRecord's path with /particulars appended.
     */
    const val invoiceDetail="tInvoice/selectInvoiceRecord/particulars"
    /**
     * The userOauth entries form put/get pairs: putCardAuth with getIdAuth for idCardOauth, and
     * putBusinessAuth with getBusinessAuth for enterpriseOauth.
     */
    const val putCardAuth="userOauth/idCardOauth"
    const val  getIdAuth="userOauth/getUserIdCardOauth"
    const val putBusinessAuth="userOauth/enterpriseOauth"
    const val getBusinessAuth="userOauth/getEnterpriseOauth"
    /**
     * Unrelated to getSelectrecruitment: this path is resume/my, not a release/recruit path.
     */
    const val selectrecruitment="resume/my"

    const val getZpFrontPage="recruitHome/frontPage"
    /**
     * Matches insertcooperationQz, putComplaintQz and feedBackQz in last segment but sits under
     * other/setting/ instead of rests/.
     */
    const val insertcooperation="other/setting/CooperationIn"
    const val putComplaint="other/setting/toReportComplaints"
    const val feedBack="other/setting/feedback"
    const val getCityDistrict="rests/getCityDistrict"
    const val reportDetailList="rests/complaint"
    const val reportDetail="rests/details"
    const val  getDistrictsByCityCode="rests/getDistrictsByCityCode"

    const val getAllCount = "recruit/manage/allCount"

    const val  savePayUserId="wallet/savePayUserId"

    const val addDegree="tResume/addOrUpdateEducational"
    const val addWork="tResume/addOrUpdateWork"
    const val updateUserInfo="tResume/addOrUpdateInfo"
    const val getCouponNum="coupon/boss/userNumber"
    /**
     * Same string as agencyList.
     */
    const val getRecruitList="recruit/manage/agency/list"
    const val selectRegion="set/selectRegion"
    const val uploadFile="release/recruit/uploadFile"
    const val selectFull="release/recruit/selectFull"
    const val putPull="release/recruit/recruitment/new"
    const val payPull="release/payrelease"
    const val addLineChatMessage="chat/addchatcustomer"

    //聊天列表
    const val chatList="im/get/chatList"
    /**
     * Chat endpoints are split across three groups: im/ for messaging, chat/ for names without Qz,
     * and Jokeerchat/ for most names with Qz. For example, hasMessageZp is chat/isChatNull and
     * hasMessageQz is Jokeerchat/isChatNulls.
     */
    const val chatDatalist="im/get/chatData"
    const val getUserId="im/message/getUserId"
    const val imLogin="im/in/login"
    const val imReg="im/in/reg"
    const val selectWorkChat="chat/tells"
    const val getListId="im/message/getListId"
    const val senMsg="im/message/textMsg"
    const val messageList="chat/selectPositionExcellent"
    const val addChatMessage="chat/addchatPosition"
    const val messageQzList="Jokeerchat/selectJokeer"
    const val addChatQzMessage="Jokeerchat/addchatPositions"
    const val chatCommunicateList="chat/waits"
    const val chatCommunicateQzList="Jokeerchat/call"
    const val chatQzetail="Jokeerchat/selectchatdb"
    const val chatDetail="chat/selectchatPosition"
    const val getChatCount="chat/chatCount"
    const val hasMessageZp="chat/isChatNull"
    const val hasMessageQz="Jokeerchat/isChatNulls"
    const val isResumeNull="chat/isResumeNull"
    const val lineCustomChatDetail="chat/selectcChatCustomerhat"
    const val lineCustomChatQzDetail="Jokeerchat/selectcChatCustomerhats"
    const val addLineChatQzMessage = "Jokeerchat/addchatcustomers"
    /**
     * The tRecruit group covers cancel, release, detail, member return, pay and amount queries.
     * pushDeleteRecruit in the middle is the one entry under recruit/manage instead.
     */
    const val pushCancelRecruit="tRecruit/cancelRecruit"
    const val pushRecruitRelease="tRecruit/recruitRelease"
    const val recruitDetail="tRecruit/recruitDetail"
    const val pushDeleteRecruit="recruit/manage/deleteRecruit"
    const val recruitMemberRetrun="tRecruit/recruitMemberRetrun"
    const val pushPayOrder="tRecruit/payRecruit"
    const val pushQueryMoney="tRecruit/queryAmount"


    const val getMessageList="tMessage/messageList"
    const val isExistMessage="tMessage/isExistMessage"

    const val getSelectApplyList="tRecruit/selectApplyList"
    /**
     * The tUserSecurity paths cover apply, pay, list, detail, cancel and query.
     */
    const val applySecurity="tUserSecurity/applySecurity"
    const val paySecurity="tUserSecurity/paySecurity"
    const val securityList="tUserSecurity/securityList"
    const val securityDetail="tUserSecurity/securityDetail"
    const val securityCancel="tUserSecurity/securityCancel"
    const val querySecurity="tUserSecurity/querySecurity"

    const val getTransactionService="tUser/transactionService"
    const val getWxConfig="third/login/getWxConfig"

    const val getPhoneAll="job/user/new/getPhoneLogin"
    /**
     * The tMember group here has parallels in the recruitment group below that share last
     * segments. getPirceList and memberAmount both end in queryAmount, and getUserMember and
     * memberNot both end in queryOpenOrNot.
     */
    const val getPirceList="tMember/queryAmount"
    const val getUserMember="tMember/queryOpenOrNot"
    const val getProfit="/tMember/memberProfit"
    const val openUser="tMember/openMember"
    const val closeYh="tMember/closeMember"

    const val memberAmount="recruitment/queryAmount"
    const val recruitClose="recruitment/close"
    const val queryProfit="recruitment/getProfitNew"
    const val memberOpen="recruitment/open"
    const val memberNot="recruitment/queryOpenOrNot"

    /**
     * Third-party bind, login and unbind paths under job/user/new. They are separate from the
     * third/login paths used by bindWxAli, thirdIdBindPhone and thirdIdLogin.
     */
    const val thirdBindPhone="job/user/new/thirdPartyBind"
    const val thirdLogin="job/user/new/thirdAuthLogin"
    const val onLineBindThird="job/user/new/thirdPartyOnlineBind"
    const val deletethirdIdBindPhone="job/user/new/thirdPartyUnbind"
    const val cancelUser="user/new/cancel"
    const val pcCodeLogin="job/user/new/pcCodeLogin"
    const val updatePhoneInfo="job/user/new/phoneType"
    /**
     * cancelUserQz and bindUserQz are job/ plus the paths of cancelUser and bindUser.
     */
    const val cancelUserQz="job/user/new/cancel"
    const val bindUser="user/new/bind/js"
    const val bindUserQz="job/user/new/bind/js"
    const val oneLoginRegister="job/user/new/bindLogin"
    const val financeManage="job/user/new/finance/Supervise"

    const val selectonework="release/recruit/selectonework"
    const val selecttwowork="release/recruit/selecttwowork"
    const val agreeEnroll="tRecruit/isConsent"

    const val getCollect="tUser/collect"
    const val resumeList="resume/list"

    /**
     * Shares the last segment closeRenew with closeMember, but under recruitment/ rather than
     * tMember/.
     */
    const val closeRenew="recruitment/closeRenew"

    const val getselectOne="tMessage/selectOne"
    /**
     * The offline and onLine variants differ only in their final segment under
     * tRecruit/fillingMoney.
     */
    const val addMoneyOffLine="tRecruit/fillingMoney/offline"
    const val addMoneyOnLine="tRecruit/fillingMoney/onLine"
    const val getMyTeam="tTeam/myTeamStatistics"
    const val commentOnMyDetails="comment/commentOnMyDetails"
    const val myCommentsDetails="comment/myCommentsDetails"
    const val myCommentsList="comment/myComments"
    const val commentOnMyList="comment/commentOnMy"
    const val takeDownRecruit="tRecruit/takeDownRecruit"
    /**
     * The jobHuntOrder and jobHuntComment entries from here hold the order and comment paths,
     * matching the jobHuntOverview page above.
     */
    const val updateOrderStatusQz="jobHuntOrder/jobHuntUpdateOrder"
    const val sendCommentQz="jobHuntOrder/jobHuntComment"
    const val qzJobHuntSum="jobHuntOrder/jobHuntSum"
    const val getCommentQzUserInfo="jobHuntOrder/jobHuntCommentDetail"
    const val cancelDelete="jobHuntOrder/cancelDelete"
    const val myEvaluateQzList="jobHuntComment/jobHuntMyComment"
    const val evaluateMeQzList="jobHuntComment/jobHuntCommentOnMy"
    const val qzCommentDetails="jobHuntOrder/commentDetails"
    const val collectionQzList="jobHuntCollection/collectionList"

    const val facePerson="human/recognition"
    const val phoneLoginQz="job/user/new/phoneLogin"
    const val wxRecruitment="third/login/wxRecruitment"
    const val wxorzfb="third/login/wxorzfb"
    const val  putRechargepayreleasetypeNew="/release/recruit/payrelease/new"
    const val cardCoinList="cardCurrency/record"
    const val cardPay="cardCurrency/recharge"
    //新会员
    const val closeMember="tMember/closeRenew"
    const val closePublish="tUser/closePublish"
    /**
     * getToken and putToken share the Talk group and differ only in their last segment.
     */
    const val getToken="Talk/getToken"
    const val putToken="Talk/saveTargetId"

    const val getShareRecord="novice/activity/shareRecord"
    const val getAccountDateil="wallet/allDateil"
    const val queryRegion="user/new/queryRegion"
    const val getSelectinformation="promote/selectinformation"
    const val noApplyAddFriend="im/action/NoApplyAddFriend"
    /**
     * acceptJob and collectJob sit under jobHuntHome, alongside oneFrontPage, getFrontPage and
     * insetCastresume.
     */
    const val acceptJob = "jobHuntHome/insetapplytemporaryjob"
    const val collectJob = "jobHuntHome/insetcollectionjob"
    const val toOrderDetail = "jobHuntOrder/jobHuntOrderDetail"
    /**
     * Its last segment, jobHuntOrderListNew, is separate from any list endpoint without the New
     * suffix.
     */
    const val toOrderList = "jobHuntOrder/jobHuntOrderListNew"

    /**
     * nowOrder and taxDetailed share the tax group; ruleList sits alone under useCurtail.
     */
    const val nowOrder = "tax/NowOrder"
    const val taxDetailed = "tax/TaxDetailed"
    const val ruleList = "useCurtail/list"
}
