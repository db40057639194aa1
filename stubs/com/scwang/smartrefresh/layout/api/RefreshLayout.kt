// Stand-in for SmartRefreshLayout 1.x: its name for the served 3.0 interface.
package com.scwang.smartrefresh.layout.api

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
