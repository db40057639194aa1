/*
 * Remembers a denial for each permission kind in preferences, under "deny_permission_" followed by
 * the kind. A kind never denied may still be asked for.
 */
package uni.UNIAF9CAB0.utils

/** Whether the app may still ask for a permission of a kind (4: phone calls): not once the user denied it. */
object PermissionManagerCallUtils {
    fun isRequestPermission(type: Int): Boolean = !SPUtils.getInstance().getBoolean("deny_permission_$type", false)

    fun setDenyCallPermission(type: Int) {
        SPUtils.getInstance().put("deny_permission_$type", true)
    }
}
