/*
 * Compile-time constants for the whole app: two vendor flags fixed at false, the app ID and
 * secret, the Alipay IDs and the Umeng keys.
 */
package uni.UNIAF9CAB0.app

object ConstantsVal {

    const val isHuaWei = false
    const val isXiaoMi = false
    //app的id
    const val DeFault_APP_ID = "YOUR_WECHAT_APP_ID"
    //app的密钥
    const val DeFault_APP_SECRET = "YOUR_WECHAT_APP_SECRET"
    //阿里支付的id
    const val Zfb_APP_Id = "YOUR_ALIPAY_APP_ID"
    //阿里分配的商户id
    const val Zfb_APP_PId = "YOUR_ALIPAY_PARTNER_ID"
    const val UmengKey ="YOUR_UMENG_APP_KEY"
    const val UmengLoginKey = "YOUR_UMENG_LOGIN_KEY"
}
