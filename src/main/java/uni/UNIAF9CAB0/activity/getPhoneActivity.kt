/*
 * Reads every phone number from the contacts provider once in initData, sorted by display name,
 * and shows them in a plain ListView.
 */
package uni.UNIAF9CAB0.activity

import android.provider.ContactsContract.CommonDataKinds.Phone
import android.widget.ArrayAdapter
import android.widget.ListView
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.wsg.base.ext.finish
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** Opened from the publish forms: lists the phone's contacts; the tapped one goes back as "name" and "phone". */
class getPhoneActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.get_phone

    override fun initView() {
        setWhiteTitle("选择联系人")
    }

    override fun initData() {
        val contacts = mutableListOf<Pair<String, String>>()
        // Without the contacts permission the list stays empty.
        if (XXPermissions.isGranted(this, Permission.READ_CONTACTS)) {
            // The permission is only checked here, never requested. A null cursor also leaves the
            // list empty, and use closes the cursor.
            contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, Phone.DISPLAY_NAME)?.use {
                // Columns 0 and 1 follow the projection order; null values become empty strings.
                while (it.moveToNext()) contacts += (it.getString(0) ?: "") to (it.getString(1) ?: "")
            }
        }
        findViewById<ListView>(R.id.phone_list).apply {
            // Rows are built from contacts in the same order, so tap position i indexes contacts
            // directly.
            adapter = ArrayAdapter(this@getPhoneActivity, android.R.layout.simple_list_item_1, contacts.map { "${it.first}  ${it.second}" })
            setOnItemClickListener { _, _, i, _ -> finish("name" to contacts[i].first, "phone" to contacts[i].second) }
        }
    }
}
