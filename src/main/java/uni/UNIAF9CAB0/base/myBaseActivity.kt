/*
 * Wraps every screen's layout in a shared title bar and gives screens common helpers: header
 * styling, the send-code countdown on a request's success, bottom list dialogs for single choice,
 * multiple checks and job picking, and dialling or calling. The three dialogs share listDialog,
 * which shows the dialog before the caller wires its clicks. mSelectWorkList and selectWorkAdapter
 * keep the job picker's data between calls. The header helpers look up views that exist only after
 * setContentView has run.
 */
package uni.UNIAF9CAB0.base

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import com.hjq.permissions.XXPermissions
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.wsg.base.activity.BaseActivity
import com.wsg.base.ext.click
import com.umeng.umverify.UMVerifyHelper
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.SelectWorkChatDialogAdapter
import uni.UNIAF9CAB0.adapter.dateAdapter
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.model.selectWorkChatdialogItemModel
import uni.UNIAF9CAB0.model.typeModel
import uni.UNIAF9CAB0.view.SmsTimeUtils

/**
 * The app's screens: the layout sits below a title bar (back, title, right action).
 */
abstract class myBaseActivity : BaseActivity() {

    /**
     * The base layout is inflated with no parent, and the screen's layout is attached inside its
     * base_content frame. Only then is the combined root handed to super, so the back and right
     * buttons wired after it are found by findViewById.
     */
    override fun setContentView(layoutResID: Int) {
        val root = LayoutInflater.from(this).inflate(R.layout.base_activity, null)
        LayoutInflater.from(this).inflate(layoutResID, root.findViewById<FrameLayout>(R.id.base_content), true)
        super.setContentView(root)
        findViewById<View>(R.id.base_back).click { finish() }
        findViewById<View>(R.id.base_right).click { rightClick() }
    }

    /** The title bar's right action. */
    open fun rightClick() {}

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; GONE also frees the header's space for the content.
     */
    fun setHeadVisibility(visibility: Int) {
        findViewById<View>(R.id.base_header).visibility = visibility
    }

    fun setWhiteTitle(title: String) {
        findViewById<View>(R.id.base_header).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        findViewById<TextView>(R.id.base_title).text = title
    }

    /** A code request's state: on success the send-code countdown starts, then [onSuccess]. */
    fun <T> judgeCodeDataWithLoad(state: VmState<T>, sUtil: SmsTimeUtils, onSuccess: (T) -> Unit) {
        // Only the success block is given here, so loading and errors are left to
        // judgeDataWithLoad. The countdown starts before onSuccess runs and never starts on a
        // failed request.
        judgeDataWithLoad(state) {
            sUtil.start(this)
            onSuccess(it)
        }
    }

    /** One-click login's helper while this screen runs it (OneLoginStep). */
    var umVerifyHelper: UMVerifyHelper? = null
    /** The images last picked with PictureSelector. */
    var mSelectPath = ArrayList<LocalMedia>()

    /** The title on the blue title bar. */
    fun setBlueTitle(title: String) {
        findViewById<View>(R.id.base_header).setBackgroundColor(ContextCompat.getColor(this, R.color.qzColor))
        findViewById<TextView>(R.id.base_title).apply { text = title }.setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<TextView>(R.id.base_back).setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * The dialog is shown before it is returned, so callers attach item and 确定 listeners to a
     * dialog already on screen. withOk hides the 确定 button for the single-choice list, where a tap
     * alone decides.
     */
    private fun listDialog(adapter: RecyclerView.Adapter<*>, withOk: Boolean): Dialog = Dialog(this).apply {
        setContentView(R.layout.list_button_dialog)
        window?.setGravity(Gravity.BOTTOM)
        findViewById<RecyclerView>(R.id.dialog_list).apply { layoutManager = LinearLayoutManager(context) }.adapter = adapter
        findViewById<View>(R.id.dialog_ok).visibility = if (withOk) View.VISIBLE else View.GONE
        show()
    }

    /** A list of options at the bottom: the tapped one becomes the chosen one and goes to [onSelect]. */
    fun showButtonDialog(adapter: listDialogAdapter, onSelect: (dialogItemModel?) -> Unit) {
        val dialog = listDialog(adapter, false)
        // Exactly one item stays selected. For example, tapping position 2 of four items leaves
        // isSelect as false, false, true, false. The dialog closes before onSelect receives the
        // item.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { i, item -> item.isSelect = i == position }
            adapter.notifyDataSetChanged()
            dialog.dismiss()
            onSelect(adapter.getItem(position))
        }
    }

    /** A list of checkable items: taps check and uncheck, 确定 hands all items to [onOk]. */
    fun showAllButtonDialog(adapter: dateAdapter, onOk: (List<typeModel>?) -> Unit) {
        val dialog = listDialog(adapter, true)
        // Each tap flips that item's isOk and redraws only that row. onOk receives every item,
        // checked or not, so the caller filters on isOk.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).isOk = !adapter.getItem(position).isOk
            adapter.notifyItemChanged(position)
        }
        dialog.findViewById<View>(R.id.dialog_ok).click {
            dialog.dismiss()
            onOk(adapter.data)
        }
    }

    /** Opens the dialler with [phone] (the user places the call). */
    fun callPhone(phone: String) {
        // ACTION_DIAL only fills in the dialler, so unlike placeCall it needs no CALL_PHONE
        // permission.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /** The recruiter's jobs to pick from before a chat; null until they are loaded. */
    var mSelectWorkList: MutableList<selectWorkChatdialogItemModel>? = null
    /**
     * Created on first use with an empty list, which the caller fills before passing it to
     * selectWorkDialogs.
     */
    val selectWorkAdapter: SelectWorkChatDialogAdapter by lazy { SelectWorkChatDialogAdapter(mutableListOf()) }

    /** The job picker: a tap marks a job, 确定 hands the marked one's index to [onSelect]. */
    fun selectWorkDialogs(adapter: SelectWorkChatDialogAdapter, onSelect: (Int) -> Unit) {
        val dialog = listDialog(adapter, true)
        // currentSelectIndex changes only on a tap, so 确定 with no tap hands onSelect whatever
        // index the adapter already held.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.currentSelectIndex = position
            adapter.data.forEachIndexed { i, item -> item.isSelect = i == position }
            adapter.notifyDataSetChanged()
        }
        dialog.findViewById<View>(R.id.dialog_ok).click {
            dialog.dismiss()
            onSelect(adapter.currentSelectIndex)
        }
    }

    /** A dialog the screen keeps open while it works (closed when the work is done). */
    var dialog: android.app.Dialog? = null

    /** The title bar's visibility (a second name of setHeadVisibility). */
    fun setHeadGone(visibility: Int) = setHeadVisibility(visibility)

    /** Dials [phone] (the caller holds the call permission), then runs [onCalled]. */
    fun placeCall(phone: String, onCalled: () -> Unit) {
        // onCalled runs as soon as the call screen is started, not when the call ends.
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
        onCalled()
    }

    /** Opens the settings page where the user turns the app's permissions and notifications on. */
    val mPermissionHelper = PermissionHelper(this)

    class PermissionHelper(private val activity: BaseActivity) {
        // An empty permission list is passed, so no single permission is named to the settings
        // page.
        fun jumpPermissionPage() = XXPermissions.startPermissionActivity(activity, emptyList<String>())
    }
}
