package uni.UNIAF9CAB0.model

/** What the user still lacks for cooperative settlement (judgeTeamWork): empty lists when nothing. */
data class judgeTeamWorkModel(
    val jobDiffDtos: List<Any> = emptyList(),
    val extra: List<Any> = emptyList(),
)
