/*
 * Row data for the job seeker's chat list, grouped under an otherwise empty outer class.
 */
package uni.UNIAF9CAB0.model

/** The job seeker's chat list (ChatMessageQzListAdapter): one row per recruiter and job. */
class ChatMessageQzListModel {
    /**
     * All fields are nullable strings defaulting to null, counts and times included.
     */
    class ChatMessageQzData(
        val recruitersName: String? = null,
        val recruitType: String? = null,
        val work: String? = null,
        val workType: String? = null,
        val image: String? = null,
        val sendContent: String? = null,
        val chatNumber: String? = null,
        val addTime: String? = null,
    )
}
