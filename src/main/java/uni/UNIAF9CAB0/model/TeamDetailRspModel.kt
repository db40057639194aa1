/*
 * Holds one page of results as paging counters and navigation flags alongside a mutable list of
 * TeamDetailRspModelList rows.
 */
package uni.UNIAF9CAB0.model

/**
 * All twenty properties are mutable vars with no defaults, so every value must be supplied when
 * constructing, and data-class equality compares all of them.
 */
data class TeamDetailRspModel(
	var endRow : Int,
	var firstPage : Int,
	var hasNextPage : Boolean,
	var hasPreviousPage : Boolean,
	var isFirstPage : Boolean,
	var isLastPage : Boolean,
	var lastPage : Int,
	var list : MutableList<TeamDetailRspModelList>,
	var navigateFirstPage : Int,
	var navigateLastPage : Int,
	var navigatePages : Int,
	var navigatepageNums : MutableList<Int>,
	var nextPage : Int,
	var pageNum : Int,
	var pageSize : Int,
	var pages : Int,
	var prePage : Int,
	var size : Int,
	var startRow : Int,
	var total : Int
) {
}
