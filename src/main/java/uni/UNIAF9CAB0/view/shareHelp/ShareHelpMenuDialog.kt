/*
 * Opens a DialogX bottom menu in which the item's index picks the matching callback from a list
 * built in the same order as the labels. The two orders must stay aligned.
 */
package uni.UNIAF9CAB0.view.shareHelp

import android.content.Context
import com.kongzue.dialogx.dialogs.BottomMenu
import uni.UNIAF9CAB0.viewModel.userViewModel

/** Where to share a campaign ([applyId]): WeChat friends, Moments, or a copied link, each its callback. */
class ShareHelpMenuDialog(
    context: Context,
    private val viewModel: userViewModel,
    private val applyId: String,
    private val type: Int,
    private val shareWx: () -> Unit,
    private val shareCircle: () -> Unit,
    private val copyLink: () -> Unit,
) {
    fun show() {
        BottomMenu.show(arrayOf("微信好友", "朋友圈", "复制链接")).setOnMenuItemClickListener { _, _, index ->
            listOf(shareWx, shareCircle, copyLink)[index]()
            false
        }
    }
}
