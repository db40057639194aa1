// Stand-in for XXPermissions (com.hjq.permissions), which is not served: no system prompt can be
// shown here, so a request is answered as the permissions stand (granted or denied), through the
// interceptor; the settings entry opens the app's details page.
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object Permission {
    const val CALL_PHONE = "android.permission.CALL_PHONE"
    const val READ_CONTACTS = "android.permission.READ_CONTACTS"
}

/** Sees each answer before the callback does. */
interface IPermissionInterceptor {
    fun grantedPermissions(context: Context, granted: List<String>, all: Boolean, callback: OnPermissionCallback) =
        callback.onGranted(granted, all)

    fun deniedPermissions(context: Context, denied: List<String>, never: Boolean, callback: OnPermissionCallback) =
        callback.onDenied(denied, never)
}

class XXPermissions private constructor(private val context: Context) {
    private val permissions = mutableListOf<String>()
    private var interceptor: IPermissionInterceptor = object : IPermissionInterceptor {}

    fun permission(permission: String) = apply { permissions += permission }
    fun permission(permissions: List<String>) = apply { this.permissions += permissions }
    fun interceptor(interceptor: IPermissionInterceptor) = apply { this.interceptor = interceptor }

    fun request(callback: OnPermissionCallback) {
        val granted = permissions.filter { isGranted(context, it) }
        val denied = permissions - granted.toSet()
        if (granted.isNotEmpty()) interceptor.grantedPermissions(context, granted, denied.isEmpty(), callback)
        // never is always false here, whereas the library passes true for permissions denied for
        // good, so that branch is never reached in tests.
        if (denied.isNotEmpty()) interceptor.deniedPermissions(context, denied, false, callback)
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = XXPermissions(context)

        @JvmStatic
        fun with(fragment: Fragment) = XXPermissions(fragment.requireContext())

        @JvmStatic
        fun isGranted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun isGranted(context: Context, permissions: List<String>) = permissions.all { isGranted(context, it) }

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String) = permissions.all { isGranted(context, it) }

        @JvmStatic
        fun startPermissionActivity(context: Context, permission: String) = startPermissionActivity(context, listOf(permission))

        @JvmStatic
        fun startPermissionActivity(context: Context, permissions: List<String>) {
            // The permissions are ignored here: the app details page opens whatever is asked,
            // whereas the library can open a page specific to the permission.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startPermissionActivity(fragment: Fragment, permissions: List<String>) =
            startPermissionActivity(fragment.requireContext(), permissions)

        @JvmStatic
        fun startPermissionActivity(fragment: Fragment, permission: String) =
            startPermissionActivity(fragment.requireContext(), listOf(permission))
    }
}
