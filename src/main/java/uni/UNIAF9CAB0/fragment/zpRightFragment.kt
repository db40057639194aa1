/*
 * Points the same list at full-time jobs: type 2, the updateZpRightData channel, a
 * PartTimeListFullAdapter over mList, and allJobRecruitList with the allJobRecruitListData stream.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.adapter.PartTimeListFullAdapter
import uni.UNIAF9CAB0.model.partTimeListModel

/** The recruiter's full-time jobs. */
class zpRightFragment : ZpManageListFragment<PartTimeListDataRightList>() {
    override val type = 2
    override val channel = "updateZpRightData"
    override val adapter by lazy { PartTimeListFullAdapter(mList) }
    override val listData get() = viewModel.allJobRecruitListData

    override fun request(model: partTimeListModel) = viewModel.allJobRecruitList(model)
}
