package uni.UNIAF9CAB0.view.chat

import android.webkit.JavascriptInterface
import uni.UNIAF9CAB0.activity.ChatDetailActivity

/** The chat page's calls into the app (the page's global "ClickChatDetail"). */
class ChatDetailWebViewJsBridge(private val activity: ChatDetailActivity) {
    /** The name of the one chatted with, for the title. */
    @JavascriptInterface
    fun showTitle(title: String) = activity.showTitle(title)

    /** The other side's details: the job for a job seeker, the resume for a recruiter. */
    @JavascriptInterface
    fun goDetail(recruitId: String, resumeId: String, jobSeekersId: String) = activity.goDetail(recruitId, resumeId, jobSeekersId)
}
