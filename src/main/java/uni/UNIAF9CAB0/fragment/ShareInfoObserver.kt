/*
 * Builds a WeChat share link from the share-info result and opens a share dialog with the invite
 * url and reward proportion. When that dialog is dismissed, a stored flag decides whether
 * viewModel.inviteSuccess is called; the flag is then cleared. Loading shows nothing here, and
 * errors only toast a non-empty message.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ShareInfoModel
import uni.UNIAF9CAB0.util.AppShared
import uni.UNIAF9CAB0.view.pullDialog

class ShareInfoObserver<T>(private val fragment: homeQzFragment) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {

            }
            is VmState.Success<*> -> {
                (t.data as ShareInfoModel?)?.let { shareModel ->
                    try {
                        // The link is rebuilt for every result, so fields from an earlier share
                        // never carry over.
                        fragment.link= WeChatShareUtil.Link(
                            fragment.mContext,
                            "求职助手",
                            "",
                            R.mipmap.icon,
                            "分享内容"
                        )
                        // A null proportion from the server falls back to "20%".
                        fragment.proportion = shareModel.proportion ?: "20%"
                        fragment.link?.url =
                            "https://invite.example/invite/?inviteUserId=" + shareModel.inviteUserId
                        fragment.link?.desc = shareModel.desc ?: ""
                        // The dialog is built anew for each result, so it shows this result's url
                        // and proportion.
                        fragment.shareDialog = pullDialog(fragment.mContext,
                            fragment.link?.url?:"",true,fragment.proportion
                        ){

                        }
                        // Reading the isWxShare flag and then resetting it to false means one
                        // share counts once; a later dismissal without a new share does not call
                        // inviteSuccess again.
                        fragment.shareDialog?.setOnDismissListener {
                            if (AppShared.getShared(AppShared.isWxShare))
                                fragment.viewModel.inviteSuccess()
                            AppShared.putShared(AppShared.isWxShare,false)
                        }
                        fragment.shareDialog?.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            is VmState.Error -> {
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
            }
        }
    }
}
