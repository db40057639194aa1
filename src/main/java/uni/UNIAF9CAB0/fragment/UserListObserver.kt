/*
 * Fills the fragment's user list page by page. It stores the total and either appends to or
 * replaces fragment.userLists, then hands the list to the adapter. After a success or error it
 * calls stopLoad with the list, adapter, state layout and refresh layout so they can settle.
 */
package uni.UNIAF9CAB0.fragment

import android.os.Message
import androidx.lifecycle.Observer
import com.anymore.statelayout.StateLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.wsg.base.ext.showToast
import com.wsg.base.fragment.BaseFragment
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.homeUserModel

/**
 * Fills the paged user list.
 */
class UserListObserver <T>  (
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment,
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
                // Returning early keeps stopLoad from running while the request is still loading.
                return
            }
            is VmState.Success<*> -> {
                // A null result skips the list update but still reaches the loading-dialog
                // dismissal and stopLoad.
                val data = t.data as homeUserModel?
                when (data) {
                    is homeUserModel -> {
                        fragment.total = data.total
                        // Pages after the first append, so page 2 with 10 rows grows a 10-row list
                        // to 20. Page 1 clears the list first, so a refresh does not duplicate
                        // rows.
                        if (fragment.homeModel.page != 1) {
                            fragment.userLists.addAll(data.list)
                            fragment.userAdapter.setList(fragment.userLists)
                        } else {
                            fragment.userLists.clear()
                            fragment.userLists.addAll(data.list)
                            fragment.userAdapter.setList(fragment.userLists)
                            Message().what = 1
                        }
                    }
                }
                baseFragment.dismissLoadingDialog()

            }
            is VmState.Error -> {
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
            else -> return


        }
        // Runs only after Success or Error because other states return above; requireView expects
        // the fragment's view to exist.
        fragment.stopLoad(
            fragment.userLists,
            fragment.userAdapter ,
            fragment.requireView().findViewById<StateLayout>(R.id.stateLayout),
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
        )
    }
}
