package uni.UNIAF9CAB0.model

/** A comment on the recruiter with the other comments the same job got (commentOnMyDetails). */
class CommentMeResponseModel(var commentedData: MutableList<CommentMeItemModel> = mutableListOf())
