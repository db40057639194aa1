/*
 * Shows a campaign's rule text over a background image, fetches the user's campaign record for the
 * app's stored location, and lets the user share that campaign. The rule text and image URL arrive
 * as intent extras. initViewModel creates the view model; initMonitor attaches an observer that
 * copies applyId, the H5 link, the mini-program link and the share caption into fields; initData
 * sends the request. The share button opens a menu whose callbacks read those fields, so a share
 * made before the response arrives uses empty strings.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.WeChatShareUtil.Link
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.wsg.base.activity.BaseActivity
import com.wsg.base.ext.click
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.showToast
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.recordActivitiesModel
import uni.UNIAF9CAB0.utils.wxHelpUtils
import uni.UNIAF9CAB0.view.shareHelp.ShareHelpMenuDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class ShareRuleActivity : myBaseActivity() {
    /**
     * Lateinit: initMonitor and initData both read it, so initViewModel has to have run first or
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel
    private var img: String = ""
    var content: String = ""
    private var h5Link = ""
    private var appletsLink = ""
    private var applyId: String = ""
    private var shareCopy: String = ""
    override fun getLayoutID(): Int {
        return R.layout.share_rule_activity
    }

    /**
     * Moments share link, built on the first Moments tap from the caption and H5 link held at that
     * moment, then reused for later taps.
     */
    private var link: Link? = null
    override fun getBundleExtras(extras: Bundle?) {
        // A missing extra or a null bundle leaves the field as an empty string rather than null.
        content = extras?.getString("content") ?: ""
        img = extras?.getString("img") ?: ""
    }

    override fun initMonitor() {
        // The activity is passed both as the base-activity owner and as the target whose fields
        // the observer fills.
        viewModel.recordActivitiesData.observe(this, campaignObserver(this, this))
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_rule_content).text = content
        findViewById<ImageView>(R.id.img_bg).loadImg(img)
        viewModel.recordActivities(
            app.latitude.toString(),
            app.longitude.toString()
        )
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.back).click {
            finish()
        }
        findViewById<TextView>(R.id.tv_share).click {
            shareMenuDialog()
        }
    }

    private fun shareMenuDialog(){
        // The first callback shares the mini-program link with shareCopy as its title and a fixed
        // thumbnail, the second shares the cached link to Moments, and the third copies the H5
        // link to the clipboard.
        ShareHelpMenuDialog(this,viewModel,applyId,1,{
            //点击微信小程序
            WeChatShareUtil.shareWxMini(
                this,
                shareCopy,
                appletsLink,
                wxHelpUtils.thumbMini//小程序缩略图
            )
        },{
            //点击微信朋友圈
            if (link==null){
                link = Link(
                    mContext,//上下文
                    shareCopy,//标题
                    h5Link,//分享的网址
                    R.mipmap.icon,//分享图标
                    shareCopy//描述
                )
            }
            WeChatShareUtil.shareLinkToCircle(mContext,link)
        },{
            //点击复制链接
            val clipboard: ClipboardManager =getSystemService(Context.CLIPBOARD_SERVICE)as ClipboardManager
            clipboard.text = h5Link
            showToast("复制成功")
        }).show()
        // Registers a share listener that does nothing with the result, after the menu is already
        // shown.
        WeChatShareUtil.setOnWXShareListener(OnWXShareListener { })
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    /** The campaign's observer: the loading dialog, then what the share menu shares. */
    private fun campaignObserver(owner: BaseActivity, activity: ShareRuleActivity) =
        owner.vmObserverLoading<recordActivitiesModel?>(activity) { data ->
            data?.let {
                // Null data leaves the previously stored values in place.
                activity.applyId = it.applyId
                activity.h5Link = it.h5Link
                activity.appletsLink = it.appletsLink
                activity.shareCopy = it.shareCopy
            }
        }
}
