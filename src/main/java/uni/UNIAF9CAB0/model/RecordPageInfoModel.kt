package uni.UNIAF9CAB0.model

/** One line of the points record: isIncome "1" for points gained, else spent. */
class RecordPageInfoModel(
    var recordName: String = "",
    var recordTime: String = "",
    var isIncome: String = "",
    var integralNum: String = "",
)
