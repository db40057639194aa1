/*
 * Row data for the recruiter's chat list; the empty outer class only groups ChatMessageData.
 */
package uni.UNIAF9CAB0.model

/** The recruiter's chat list (ChatMessageListAdapter): one row per job seeker. */
class ChatMessageListModel {
    /**
     * Every field is nullable and defaults to null, so a row may lack any.
     */
    class ChatMessageData(
        val jobSeekersName: String? = null,
        val workYear: String? = null,
        val workType: String? = null,
        val image: String? = null,
        val zpname: String? = null,
        val sendContent: String? = null,
        val chatNumber: String? = null,
        val addTime: String? = null,
    )
}
