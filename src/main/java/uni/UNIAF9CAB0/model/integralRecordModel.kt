/*
 * Both the page info and its list are nullable; check each.
 */
package uni.UNIAF9CAB0.model

/** The points record, a page of its lines. */
class integralRecordModel(var recordPageInfo: PageInfo? = null) {
    class PageInfo(var list: MutableList<RecordPageInfoModel>? = null)
}
