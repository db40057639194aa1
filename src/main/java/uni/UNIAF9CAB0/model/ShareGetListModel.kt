/*
 * The outer classes only nest RecordItem, one claim row: who claimed, when, and copyWritingOne.
 */
package uni.UNIAF9CAB0.model

/** The campaign's claims as the share page lists them. */
class ShareGetListModel {
    class RecordList {
        class RecordItem(
            var userHeadPortrait: String? = null,
            var userName: String = "",
            var addTime: String = "",
            var copyWritingOne: String = "",
        )
    }
}
