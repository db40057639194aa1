// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served: its
// names for the served 2.x classes (com.scwang.smart.refresh.layout), which do the work.
package com.scwang.smartrefresh.layout

typealias SmartRefreshLayout = com.scwang.smart.refresh.layout.SmartRefreshLayout
