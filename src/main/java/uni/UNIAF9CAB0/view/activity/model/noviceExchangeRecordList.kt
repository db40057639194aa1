package uni.UNIAF9CAB0.view.activity.model

/** One exchange of the newcomer campaign's rewards. */
class noviceExchangeRecordList(var id: String = "", var amount: String = "", var addTime: String = "")
