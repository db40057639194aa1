/*
 * Wraps a news page two levels deep: InfoListModel, then ConsultVos, then the list, each nullable.
 */
package uni.UNIAF9CAB0.model

/** A page of the home news (tConsult/consultationList). */
class InfoListModel(val consultVos: ConsultVos? = null) {
    class ConsultVos(val list: MutableList<InfoData>? = null) {
        /** One news item; position is its place in the shown list (set by the screen). */
        class InfoData(var title: String = "", var textContent: String = "", var position: Int = 0)
    }
}
