/*
 * Points the order-management list at part-time jobs: type 1, the updateZpLeftData channel, a
 * PartTimeListAdapter over mList, and viewModel's getPartTimeList request with its
 * getPartTimeListData stream.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.adapter.PartTimeListAdapter
import uni.UNIAF9CAB0.model.PartTimeListDataModelData
import uni.UNIAF9CAB0.model.partTimeListModel

/** The recruiter's part-time (灵工) jobs. */
class zpLeftFragment : ZpManageListFragment<PartTimeListDataModelData>() {
    override val type = 1
    override val channel = "updateZpLeftData"
    override val adapter by lazy { PartTimeListAdapter(mList) }
    override val listData get() = viewModel.getPartTimeListData

    override fun request(model: partTimeListModel) = viewModel.getPartTimeList(model)
}
