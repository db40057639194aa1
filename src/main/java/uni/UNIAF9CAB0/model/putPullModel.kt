/*
 * Holds the older publish form's fields plus seven transient dialog adapters for its pickers, each
 * built by items from fixed titles when the model is created. Because the adapters are transient
 * fields, serializers that honor that skip them, so only the form fields are sent.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.adapter.listDialogAdapter

/**
 * The older publish form's job. zpType 1 hourly, 2 daily part-time, 3 full-time; urgent "1" yes,
 * "2" (or 2) no. The dialog adapters of its pickers are kept with it and not sent.
 */
class putPullModel(
    var zpType: String = "",
    var title: String = "",
    var wage: String = "",
    var pull_price: String = "",
    var number: String = "",
    var workTime: String = "",
    var priceUnit: String = "",
    var way: String = "",
    var recruitKnot: String = "",
    var urgent: Any? = "1",
    var phone: String = "",
    var contact: String = "",
    var zwOneId: String = "",
    var zwOneName: String = "",
    var zwTwoId: String = "",
    var zwTwoName: String = "",
    var zpId: String = "",
    var minWage: String = "",
    var maxWage: String = "",
    var startTime: String = "",
    var ageRange: String = "",
    var gender: String = "",
    var yearsOfWorking: String = "",
    var schooling: String = "",
    var province: String = "",
    var city: String = "",
    var area: String = "",
    var detailedAddress: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var ids: String = "",
    var jobRequirements: String = "",
    var note: String = "",
    var recruitmentType: Int = 0,
    var setNome: Int = 0,
    var recruitOffline: Int = 0,
) {
    /**
     * Each option's value is its list position from 0, so 不限 is 0 in the four requirement pickers.
     */
    @Transient val ageAdapter = items("不限", "18-23岁", "24-29岁", "30-39岁", "40岁以上")
    @Transient val sexAdapter = items("不限", "男", "女")
    @Transient val seniorityAdapter = items("不限", "1年以内", "1-3年", "3-5年", "5-10年", "10年以上")
    @Transient val educationAdapter = items("不限", "初中及以下", "中专/高中", "大专", "本科", "硕士", "博士")
    /**
     * Here and in payAdapter similar titles sit at different positions: 日结 is 0 here but 1 in
     * payAdapter.
     */
    @Transient val closeAdapter = items("日结", "周结", "月结", "完工结")
    @Transient val yearAdapter = items("小时", "天", "月")
    @Transient val payAdapter = items("现结", "日结", "周结", "完工结")

    /**
     * Numbers the titles from 0 in the given order and wraps them in a fresh adapter, so no two
     * fields or instances share one.
     */
    private fun items(vararg titles: String) = listDialogAdapter(titles.mapIndexed { i, t -> dialogItemModel(t, i) }.toMutableList())
}
