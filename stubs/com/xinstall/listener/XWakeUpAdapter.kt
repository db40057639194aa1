// Stand-in for the install-attribution SDK (com.xinstall), which is not served: the wake-up callback.
package com.xinstall.listener

import com.xinstall.model.XAppData

abstract class XWakeUpAdapter {
    open fun onWakeUp(xAppData: XAppData?) {}
}
