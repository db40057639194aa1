/*
 * Stores push choices and denials as booleans keyed by kind. Its deny keys are the same as
 * PermissionManagerCallUtils' in the same store, so a kind denied there is denied here too.
 */
package uni.UNIAF9CAB0.utils

/** The user's notification choices, stored by kind (7: message push); off until chosen. */
object PermissionManagerUtils {
    fun isOpenMessageFalse(type: Int): Boolean = SPUtils.getInstance().getBoolean("push_set_$type", false)

    fun setPushSet(type: Int, open: Boolean) {
        SPUtils.getInstance().put("push_set_$type", open)
    }

    /** Whether the app may still ask for a permission of a kind (3: notifications): not once the user denied it. */
    fun isRequestPermission(type: Int): Boolean = !SPUtils.getInstance().getBoolean("deny_permission_$type", false)
}
