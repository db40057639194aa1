package uni.UNIAF9CAB0.model

data class TeamDetailRspModelList(
	var addTime : Long,
	var awardAmount : String,
	var awardScale : String,
	var consumeAmount : String,
	var consumeTime : Long,
	var name : String,
	var phone : String,
	var playerName : String,
	var playerUserId : String,
	var teamDetailRsp : String
) {
	// Maps the type code held in name to its display label; "3" and unknown codes fall back to the default label
	fun getTypeName(): String {
		// The match is on the exact string, so "01", " 1" or an empty name all fall through to the
		// default label.
		return when (name) {
			"1" -> "完成"
			"2" -> "提现"
			"4" -> "取消"
			"5" -> "简历"
			"6" -> "钱包"
			"7" -> "置顶"
			"8" -> "刷新"
			"9" -> "加急"
			"10" -> "参保"
			else -> "发布"
		}
	}
}
