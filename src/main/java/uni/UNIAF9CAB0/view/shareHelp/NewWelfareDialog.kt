/*
 * Shows the first campaign's dialog with three buttons, each running its callback and then letting
 * the dialog close. Only the message depends on isGetData, and only the record button reads the
 * model.
 */
package uni.UNIAF9CAB0.view.shareHelp

import android.content.Context
import com.kongzue.dialogx.dialogs.MessageDialog
import uni.UNIAF9CAB0.model.recordActivitiesModel

/**
 * The first sharing campaign's offer: "立即领取" runs [onGet], "活动规则" [onRule] and "领取记录"
 * [onRecord] with the campaign's state, job and id. [isGetData] tells whether it is open.
 */
class NewWelfareDialog(
    context: Context,
    private val model: recordActivitiesModel,
    private val isGetData: Boolean,
    private val type: Int,
    private val onGet: () -> Unit,
    private val onRule: () -> Unit,
    private val onRecord: (String, String, String) -> Unit,
) {
    private var dialog: MessageDialog? = null

    fun show() {
        // The buttons appear whether or not isGetData is true, so their callbacks also run for an
        // ended campaign.
        dialog = MessageDialog.build().setTitle("新人福利")
            .setMessage(if (isGetData) "分享岗位给好友，领取奖励" else "活动已结束")
            .setOkButton("立即领取") { _, _ ->
                onGet()
                false
            }
            .setCancelButton("活动规则") { _, _ ->
                onRule()
                false
            }
            .setOtherButton("领取记录") { _, _ ->
                onRecord(model.state, model.recruitId, model.id)
                false
            }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
