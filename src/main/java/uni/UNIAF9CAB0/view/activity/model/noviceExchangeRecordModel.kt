package uni.UNIAF9CAB0.view.activity.model

/** The newcomer campaign's exchanges. */
class noviceExchangeRecordModel(var noviceExchangeRecordList: MutableList<noviceExchangeRecordList> = mutableListOf())
