package uni.UNIAF9CAB0.model

/** The job seeker's membership and team state (financeManage). */
data class FinalManageResponseModel(
    val isJobMember: Int = 0,
    val jobMemberOverdueTime: String = "",
    val isOpenTeam: Int = 0,
    val teamNumber: Int = 0,
)
