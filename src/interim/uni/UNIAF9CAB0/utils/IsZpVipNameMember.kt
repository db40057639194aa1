// Interim: holds the place of utils.IsZpVipNameMember (issue 10), which the chat list calls,
// until that file joins the build; then this file is deleted.
package uni.UNIAF9CAB0.utils

import androidx.appcompat.app.AppCompatActivity

object IsZpVipNameMember {
    fun isUserRealName(activity: AppCompatActivity, block: () -> Unit) = block()
}
