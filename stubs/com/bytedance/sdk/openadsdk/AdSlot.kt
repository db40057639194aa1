// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): an ad request's parameters.
package com.bytedance.sdk.openadsdk

class AdSlot private constructor(val codeId: String?) {
    class Builder {
        private var codeId: String? = null
        fun setCodeId(codeId: String) = apply { this.codeId = codeId }
        fun setSupportDeepLink(support: Boolean) = this
        fun setImageAcceptedSize(width: Int, height: Int) = this
        fun setExpressViewAcceptedSize(width: Float, height: Float) = this
        fun setAdLoadType(type: TTAdLoadType) = this
        fun setOrientation(orientation: Int) = this
        fun setAdCount(count: Int) = this
        fun build() = AdSlot(codeId)
    }
}
