// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served: its
// names for the served 3.0 classes (com.scwang.smart.refresh.layout, version 3.0.0-alpha: 2.x still needs the old support library), which do the work.
package com.scwang.smartrefresh.layout

typealias SmartRefreshLayout = com.scwang.smart.refresh.layout.SmartRefreshLayout
