// Stand-in for XPopup (com.lxj.xpopup), which is not served: shows a custom popup view.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {
    class Builder(private val context: Context) {
        fun <T : BasePopupView> asCustom(popupView: T): T = popupView
    }
}
