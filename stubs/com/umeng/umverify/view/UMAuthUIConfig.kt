// Stand-in for Umeng U-Verify (com.umeng.umverify), which is not served: the auth page's look.
// The stand-in's page keeps DialogX's look, so the settings are only taken.
package com.umeng.umverify.view

class UMAuthUIConfig private constructor() {

    class Builder {
        fun setStatusBarColor(color: Int) = this
        fun setLightColor(light: Boolean) = this
        fun setPrivacyState(checked: Boolean) = this
        fun setNavColor(color: Int) = this
        fun setDialogWidth(dp: Int) = this
        fun setDialogHeight(dp: Int) = this
        fun create() = UMAuthUIConfig()
    }
}
