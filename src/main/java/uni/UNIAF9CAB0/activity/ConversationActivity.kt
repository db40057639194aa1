package uni.UNIAF9CAB0.activity

import android.net.Uri
import io.rong.imlib.model.Conversation
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.fragment.ConversationSaFragment

class ConversationActivity : myBaseActivity() {
    override fun initView() {
        setWhiteTitle("聊天")
        var intent = getIntent()
        // The segment is uppercased to match an enum constant name. For example, a path ending in
        // private yields PRIVATE. A segment that matches no constant makes valueOf throw.
        var type= intent.getData()?.getLastPathSegment()?.uppercase()?.let {
            Conversation.ConversationType.valueOf(
                it
            )
        };
        var id= intent.data!!.getQueryParameter("targetId")
        var fragment:ConversationSaFragment = ConversationSaFragment()

        var uri = Uri.parse("rong://" + applicationInfo.packageName).buildUpon()
            .appendPath("conversation")
            .appendPath(type!!.getName().lowercase())
            .appendQueryParameter("targetId", id)
            .build()
        fragment.setUri(uri);
        val fragmentManager = getSupportFragmentManager()
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.container, fragment)
        transaction.commit()
    }

    override fun initData() {

    }

    override fun initViewModel() {

    }

    override fun initListener() {

    }

    override fun initMonitor() {

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_conversation
    }
}
