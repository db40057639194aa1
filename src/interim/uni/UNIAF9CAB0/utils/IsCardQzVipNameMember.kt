// Interim: holds the place of utils.IsCardQzVipNameMember (issue 6), which the chat screens call,
// until that file joins the build; then this file is deleted.
package uni.UNIAF9CAB0.utils

import androidx.appcompat.app.AppCompatActivity

object IsCardQzVipNameMember {
    fun isUserRealName(activity: AppCompatActivity, type: String, recruitId: String, block: () -> Unit) = block()
}
