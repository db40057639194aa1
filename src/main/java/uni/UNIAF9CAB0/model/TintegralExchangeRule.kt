package uni.UNIAF9CAB0.model

/** A points exchange rule: [integralNum] points for [exchangeNum] card coins; isExchange "1" while the user has the points. */
class TintegralExchangeRule(
    var exchangeId: String = "",
    var exchangeNum: String = "",
    var integralNum: String = "",
    var isExchange: String = "",
)
