package uni.UNIAF9CAB0

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import cody.bus.ElegantBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import uni.UNIAF9CAB0.activity.ChatDetailActivity
import uni.UNIAF9CAB0.activity.ConversationActivity
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.SubConversationListActivity
import uni.UNIAF9CAB0.activity.myResumeDetailsActivity
import uni.UNIAF9CAB0.activity.reportComplaint.ReportActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.fragment.messageFragment
import uni.UNIAF9CAB0.utils.SPUtils
import java.net.URLEncoder

/** The chat list tab, the chat page, and the IM kit's conversation screens. */
class ChatTest : AppTestCase() {

    /**
     * The phone number ends in js, so each role gets its own user. The real-name flag is set both
     * on the store's user and on app. The token is returned so that URLs can be checked against
     * it.
     */
    private fun logIn(js: String): String {
        val token = StandInServer.store.login(StandInServer.store.newUser("1390000000$js").apply { autonym = 2 })
        SPUtils.getInstance().put("token", token)
        app.userType = js
        app.user_autonym = "2"
        return token
    }

    /**
     * single() fails when the screen holds no WebView or more than one.
     */
    private fun Activity.url() = shadowOf(Screen.webViews(window.decorView).single()).lastLoadedUrl
    /**
     * Dropping "#" lets the hash route's query be parsed as the URL's query. For example,
     * "h/chat/#/pages/x?a=1" gives {a=1}.
     */
    private fun params(url: String) = Uri.parse(url.replace("#", "")).let { uri -> uri.queryParameterNames.associateWith { uri.getQueryParameter(it) } }
    private fun openChatTab() = open(MainActivity::class.java).also { Screen.tap(it, "消息") }
    /**
     * The web host is whatever comes before "/app/" in the URL that StandInServer.start() returns.
     */
    private val webHost get() = StandInServer.start().substringBefore("/app/")

    @Test
    fun chatListLoadsTheTokensListAndOpensTheChatWithEachIdInItsParameter() {
        for (js in listOf("1", "2")) {
            val token = logIn(js)
            val main = openChatTab()
            // The token appears URL-encoded in the list's URL.
            assertEquals("$webHost/chat/#/pages/chatList?token=" + URLEncoder.encode(token), main.url())

            Screen.callPage(main, "ClickChatList.goChat(r1, u2, u3, s4)")
            var started: android.content.Intent? = null
            // Kept outside the lambda because nextStartedActivity consumes the intent, so a second
            // read would get null.
            Screen.waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null }
            val chat = follow(started!!) as ChatDetailActivity
            val url = chat.url()
            assertTrue(url.startsWith("$webHost/chat/#/pages/chatDetail?"))
            // The four bridge arguments map in order to recruitId, recruiterId, seekerId and
            // sessionId, and the logged-in token is added.
            assertEquals(mapOf("token" to token, "recruitId" to "r1", "recruiterId" to "u2", "seekerId" to "u3", "sessionId" to "s4"), params(url))
        }
    }

    @Test
    fun chatListReloadsOnTheBusEventsOnlyOnceHalfASecondHasPassed() {
        val main = openChatTab()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<messageFragment>().single()
        // Logged out nothing loads, but the 500 ms window starts all the same.
        assertNull(main.url())
        // While logged out nothing loads, yet lastTime is set.
        assertTrue(tab.lastTime > 0)

        logIn("1")
        for ((bus, event) in listOf("wo" to "登录成功", "home" to "更新", "updateMessage" to "更新信息")) {
            val shown = main.url()
            SPUtils.getInstance().put("token", "token-$bus")
            // A lastTime of now puts the event inside the 500 ms window, so the URL stays. Moving
            // it 501 ms back lets the same event reload with the new token.
            tab.lastTime = System.currentTimeMillis()
            ElegantBus.getDefault(bus).post(event)
            Screen.idle()
            assertEquals(shown, main.url())
            tab.lastTime -= 501
            ElegantBus.getDefault(bus).post(event)
            Screen.idle()
            assertTrue(main.url().endsWith("token-$bus"))
        }
    }

    private fun openChat(js: String): ChatDetailActivity {
        logIn(js)
        // The chat is with u7 about r7; u7 later comes back as the resume's id and the report's
        // toUserId.
        return open(ChatDetailActivity::class.java, Intent().putExtra("jobSeekersId", "u7").putExtra("recruitId", "r7").putExtra("seekerId", "u8"))
    }

    @Test
    fun chatPageShowsTheTitleOpensTheResumeAndReports() {
        val chat = openChat("2")
        Screen.callPage(chat, "ClickChatDetail.showTitle(张三)")
        assertEquals("张三", chat.findViewById<TextView>(R.id.tv_user_name).text.toString())

        // A null resume id only shows a toast and starts nothing. With 55, the resume screen opens
        // with the user's id and the resume id.
        Screen.callPage(chat, "ClickChatDetail.goDetail(r7, null, u7)")
        assertEquals("该用户暂无简历", Screen.toast())
        assertNull(shadowOf(chat).nextStartedActivity)
        Screen.callPage(chat, "ClickChatDetail.goDetail(r7, 55, u7)")
        val resume = shadowOf(chat).nextStartedActivity
        assertEquals(myResumeDetailsActivity::class.java.name, resume.component!!.className)
        assertEquals("u7" to "55", resume.getStringExtra("id") to resume.getStringExtra("resumeId"))

        Screen.tap(chat, "举报")
        val report = shadowOf(chat).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        assertEquals("2" to "u7", report.getStringExtra("type") to report.getStringExtra("toUserId"))
    }

    /** Opens the page's file chooser on [webView] (of [screen]) and answers the picker with [picked] (null: cancelled). */
    private fun choose(screen: Activity, webView: WebView, picked: String?): List<Array<Uri>?> {
        // The picker takes a start within 800 ms of the last for a double tap; these come quicker than a user's.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // Collects every answer the page's callback gets, so a test can check that the page was
        // answered exactly once.
        val answers = mutableListOf<Array<Uri>?>()
        // onShowFileChooser returns true when the client takes the request; the chooser parameters
        // are null here.
        assertTrue(shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback<Array<Uri>?> { answers.add(it) }, null))
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertTrue(picker.intent.component!!.className.startsWith("com.luck.picture.lib.PictureSelector"))
        // The picker is started for a result, and the page stays unanswered until that result
        // arrives.
        assertTrue(answers.isEmpty())
        // A picked path is wrapped as one LocalMedia with that compress path. A cancel sends no
        // data.
        val result = picked?.let { PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { compressPath = it })) }
        shadowOf(screen).receiveResult(picker.intent, if (picked == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
        return answers
    }

    @Test
    fun fileChoosersOpenThePickerAndAnswerThePageOnce() {
        val chat = openChat("1")
        val webView = Screen.webViews(chat.window.decorView).single()
        // A picked path reaches the page as a file: URI, and a cancel answers null, each exactly
        // once.
        assertEquals(listOf("file:///tmp/a.jpg"), choose(chat, webView, "/tmp/a.jpg").map { it!!.single().toString() })
        assertEquals(listOf(null), choose(chat, webView, null))

        // The chat tab's WebView opens the same picker for its own chooser.
        val main = openChatTab()
        val list = Screen.webViews(main.window.decorView).single()
        assertEquals(listOf("file:///tmp/b.jpg"), choose(main, list, "/tmp/b.jpg").map { it!!.single().toString() })
    }

    /**
     * Inserts a received private message from targetId, with "$targetId-user" as its sender. A
     * ReceivedStatus of 1 marks it read and 0 unread.
     */
    private fun received(targetId: String, text: String, read: Boolean) = RongIMClient.getInstance().insertIncomingMessage(
        Conversation.ConversationType.PRIVATE, targetId, "$targetId-user", Message.ReceivedStatus(if (read) 1 else 0), TextMessage.obtain(text), null,
    )

    /**
     * A row is the parent of the single view showing text. single() fails if the text shows zero
     * times or more than once.
     */
    private fun row(screen: Activity, text: String) = Screen.findTexts(screen.window.decorView, text).single().parent as View

    private fun longTap(view: View) {
        // performLongClick returns true only when a listener handled the long tap, so an unhandled
        // one fails the test.
        assertTrue(view.performLongClick())
        Screen.idle()
    }

    private fun rowTexts(screen: Activity, text: String) = Screen.texts(row(screen, text))

    /** The kit's listeners are registered with the app's settings (after the first-start consent). */
    private fun imReady() = app.getAppInstance().initSetting()

    @Test
    fun conversationListDeletesAndMarksUnreadAndOpensTheConversation() {
        imReady()
        received("im-a", "你好", read = true)
        received("im-b", "在吗", read = false)
        // Opened with the kit's deep link for private conversations.
        val list = open(SubConversationListActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("rong://uni.UNIAF9CAB0/subconversationlist?type=private")))
        assertEquals(listOf("im-a", "你好"), rowTexts(list, "im-a"))

        longTap(row(list, "im-a"))
        Screen.tap(list, "标记未读")
        // Marking the row unread adds an unread count of 1.
        assertEquals(listOf("im-a", "你好", "1"), rowTexts(list, "im-a"))

        longTap(row(list, "im-a"))
        Screen.tap(list, "删除")
        assertTrue(Screen.findTexts(list.window.decorView, "im-a").isEmpty())
        var listed: List<String>? = null
        // The deletion must reach the kit's store, not only the list view. The assert below relies
        // on the callback having run before it, since listed stays null otherwise.
        RongIM.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>?) {
                listed = t!!.map { it.targetId }
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        })
        assertFalse("im-a" in listed!!)

        row(list, "im-b").performClick()
        val started = shadowOf(list).nextStartedActivity
        // The kit starts an implicit intent. It is resolved through the package manager and given
        // a concrete component, so follow can open it.
        started.component = list.packageManager.resolveActivity(started, 0)!!.activityInfo.let { android.content.ComponentName(it.packageName, it.name) }
        val conversation = follow(started)
        assertEquals(ConversationActivity::class.java, conversation.javaClass)
        assertTrue("聊天" in Screen.texts(conversation) && "在吗" in Screen.texts(conversation))
        Screen.idle()
        // After the conversation opens and the looper idles, im-b's row no longer shows an unread
        // count.
        assertEquals(listOf("im-b", "在吗"), rowTexts(list, "im-b"))
    }

    @Test
    fun messageMenuRecallsTheMessageAndItsNoticeStaysHidden() {
        imReady()
        received("im-c", "撤回这条", read = true)
        // Opened straight into the conversation with im-c through the kit's deep link.
        val screen = open(ConversationActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("rong://uni.UNIAF9CAB0/conversation/private?targetId=im-c")))

        longTap(Screen.findTexts(screen.window.decorView, "撤回这条").single())
        Screen.tap(screen, "删除")
        assertFalse("撤回这条" in Screen.texts(screen))
        val notice = screen.findViewById<TextView>(R.id.rc_msg)
        // The recall notice view carries the text 重新编辑 but stays gone.
        assertEquals("重新编辑" to View.GONE, notice.text.toString() to notice.visibility)
        var content: Any? = null
        // The conversation's latest message must now be a RecallNotificationMessage whose operator
        // is the sender the message was inserted with, im-c-user.
        RongIM.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>?) {
                RongIMClient.getInstance().getMessage(t!!.first { it.targetId == "im-c" }.latestMessageId, object : RongIMClient.ResultCallback<Message?>() {
                    override fun onSuccess(t: Message?) {
                        content = t!!.content
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {}
                })
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {}
        })
        assertEquals("im-c-user", (content as RecallNotificationMessage).operatorId)
    }
}
