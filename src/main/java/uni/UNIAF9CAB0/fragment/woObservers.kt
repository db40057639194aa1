/*
 * Builds the observers that screens attach to userViewModel results, each from the base library's
 * vmObserverLoading or vmObserverDefault with a success block. The role switch reads
 * viewModel.currentJs when the answer arrives, so it must still hold the role that was requested.
 * The resume observer starts a second request, and the team-work observer passes the model as Gson
 * JSON under "data".
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cody.bus.ElegantBus
import com.google.gson.Gson
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.ext.vmObserverDefault
import com.wsg.base.ext.vmObserverLoading
import uni.UNIAF9CAB0.activity.pullDialogActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.judgeTeamWorkModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * The mine screens' role switch: on success the role asked for becomes the app's, and the "home"
 * bus tells the main screen to rebuild its tabs.
 */
fun switchJsObserver(activity: FragmentActivity, viewModel: userViewModel) = vmObserverLoading<Any?> {
    onSuccess = {
        showToast("切换角色成功")
        app.userType = viewModel.currentJs
        ElegantBus.getDefault("home").post("更新首页")
    }
}

/** Once the received resumes are marked seen, the unseen count is loaded again. */
fun seeResumeObserver(activity: FragmentActivity, viewModel: userViewModel) = vmObserverDefault<Any?> {
    onSuccess = { viewModel.getResumeNumber() }
}

/** What the user still lacks for cooperative settlement opens in the pull dialog screen. */
fun judgeTeamWorkObserver(activity: FragmentActivity, viewModel: userViewModel) = vmObserverLoading<judgeTeamWorkModel> {
    onSuccess = {
        if (it.jobDiffDtos.isNotEmpty() || it.extra.isNotEmpty()) {
            activity.startActivity(Intent(activity, pullDialogActivity::class.java).putExtras("data" to Gson().toJson(it)))
        }
    }
}
