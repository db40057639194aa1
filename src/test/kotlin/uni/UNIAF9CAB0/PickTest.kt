/*
 * Drives the older publish form, pullActivity, through its two pickers. The assignee picker looks
 * workers up by phone and caps the picks at the worker count typed into pull_user2. The contact
 * picker reads the contacts provider. Each test creates a certified recruiter, logs it in and
 * opens the form, then opens a picker by tapping its view. throughResult acts on the started
 * screen and delivers its result back to the form, whose fields and model are then checked.
 */
package uni.UNIAF9CAB0

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import uni.UNIAF9CAB0.activity.old.pullActivity
import uni.UNIAF9CAB0.app.app

/** The phone's contacts, as the contacts provider lists their numbers. */
class Contacts : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query gets the same one-row cursor whatever its selection. The picker therefore always
     * lists one contact whose number is spaced, hyphenated and prefixed with +86.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { addRow(arrayOf("张三", "+86 138-0000-0000")) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** The older publish form's pickers: the workers a job is assigned to, and a contact. */
class PickTest : AppTestCase() {

    /**
     * Seeds a recruiter with enterpriseState 3, logs it in and opens the form. Workers a test
     * looks up must be in the store before the picker searches.
     */
    private fun form(): pullActivity {
        val user = StandInServer.store.newUser("13900000002").apply { userJs = "2"; nowJs = "2"; enterpriseState = "3" }
        SPUtils.getInstance().put("token", StandInServer.store.login(user))
        app.userType = "2"
        return open(pullActivity::class.java)
    }

    @Test
    fun assigneesAreFoundByPhoneAndPickedUpToTheWorkerCount() {
        val worker1 = StandInServer.store.newUser("13700000001").apply { nickName = "李四" }
        StandInServer.store.newUser("13700000002").apply { nickName = "王五" }
        val form = form()
        // Sets the worker count to 1, the limit the picker enforces below.
        form.findViewById<EditText>(R.id.pull_user2).setText("1")
        Screen.tapId(form, "select_user")
        throughResult(form) { picker ->
            fun find(phone: String, times: Int) {
                picker.findViewById<EditText>(R.id.assign_phone).setText(phone)
                Screen.tap(picker, "查找")
                Screen.waitFor { StandInServer.calls.count { it.path == "release/recruit/select/user/byPhone" } == times }
                Screen.settle()
            }
            find("13700000009", 1)
            // An unregistered phone raises a toast.
            assertEquals("该手机号未注册", Screen.toast())
            find("13700000001", 2)
            find("13700000002", 3)
            Screen.tap(picker, "李四(13700000001)")
            Screen.tap(picker, "王五(13700000002)")
            // The second pick is refused because the count typed above is 1.
            assertEquals("最多选择1人", Screen.toast())
            Screen.tap(picker, "确定")
        }
        assertEquals("已选择1人", form.findViewById<TextView>(R.id.select_user).text.toString())
        // The model's ids hold the picked worker's id.
        assertEquals(worker1.id.toString(), form.model.ids)
        assertEquals(listOf("李四"), form.datas.map { it.name })
    }

    @Test
    fun unpickingEveryAssigneeLeavesNoneToSubmit() {
        StandInServer.store.newUser("13700000001").apply { nickName = "李四" }
        val form = form()
        form.findViewById<EditText>(R.id.pull_user2).setText("1")
        Screen.tapId(form, "select_user")
        throughResult(form) { picker ->
            picker.findViewById<EditText>(R.id.assign_phone).setText("13700000001")
            Screen.tap(picker, "查找")
            Screen.waitFor { StandInServer.calls.any { it.path == "release/recruit/select/user/byPhone" } }
            Screen.settle()
            Screen.tap(picker, "李四(13700000001)")
            Screen.tap(picker, "确定")
        }
        Screen.tapId(form, "select_user")
        // Tapping the picked row again in a fresh picker unpicks it. Both the summary and the ids
        // come back empty.
        throughResult(form) { picker -> listOf("李四(13700000001)", "确定").forEach { Screen.tap(picker, it) } }
        assertEquals(listOf("", ""), listOf(form.findViewById<TextView>(R.id.select_user).text.toString(), form.model.ids))
    }

    @Test
    fun aPickedContactFillsTheContactNameAndPhone() {
        // Both permissions are granted up front so that the contact entry goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS)
        // Registers Contacts under the contacts authority, so the picker's queries reach its
        // single row.
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
        val form = form()
        Screen.tapId(form, "img_contact")
        throughResult(form) { picker -> Screen.tap(picker, "张三  +86 138-0000-0000") }
        // The number is kept without the +86 prefix, spaces or hyphens, so +86 138-0000-0000
        // becomes 13800000000.
        assertEquals(listOf("张三", "13800000000"), listOf(R.id.et_name, R.id.pull_user_phone).map { form.findViewById<TextView>(it).text.toString() })
    }
}
