/*
 * Builds a new first-campaign share menu on every show, passing time in the slot the first menu
 * names type. The three share callbacks pass through unchanged.
 */
package uni.UNIAF9CAB0.view.shareHelpTwo

import android.content.Context
import uni.UNIAF9CAB0.view.shareHelp.ShareHelpMenuDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/** The second campaign's share menu, the same menu as the first's; [time] is the campaign's time left. */
class ShareHelpMenuTwoDialog(
    private val context: Context,
    private val viewModel: userViewModel,
    private val applyId: String,
    private val time: Int,
    private val shareWx: () -> Unit,
    private val shareCircle: () -> Unit,
    private val copyLink: () -> Unit,
) {
    fun show() = ShareHelpMenuDialog(context, viewModel, applyId, time, shareWx, shareCircle, copyLink).show()
}
