/*
 * Both finishes run whichever action was active, and a null layout is skipped. So a screen lacking
 * a refresh or state layout can still call this after each page.
 */
package com.wsg.base.ext

import com.anymore.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Ends a list's refresh and load-more, and shows the empty state when the list holds nothing
 * (the base activity's and fragment's stopLoad).
 */
fun stopListLoad(list: List<*>, stateLayout: StateLayout?, refreshLayout: SmartRefreshLayout?) {
    refreshLayout?.finishRefresh()
    refreshLayout?.finishLoadMore()
    if (list.isEmpty()) stateLayout?.showEmpty() else stateLayout?.showContent()
}
