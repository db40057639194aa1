/*
 * Asks for fine location, with an explaining dialog first, then copies the newest last-known fix
 * from every enabled provider into the app's shared coordinates. The callback runs right after
 * locate whether or not a fix was found, so it must cope with old or default coordinates.
 */
package uni.UNIAF9CAB0.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.wsg.base.ext.showToast
import uni.UNIAF9CAB0.app.app

/**
 * Locates the user, then runs [onLocated]: with the location permission (asked for once the user
 * agrees to it) the device's last known position becomes app.latitude and app.longitude. Without
 * the permission nothing runs.
 */
fun isGetPosition(context: Context, onLocated: () -> Unit) {
    val permission = Manifest.permission.ACCESS_FINE_LOCATION
    if (XXPermissions.isGranted(context, permission)) {
        locate(context)
        onLocated()
        return
    }
    MessageDialog.build().setTitle("定位权限").setMessage("查看岗位离你多远需要定位权限，是否开启？")
        .setOkButton("确定") { _, _ ->
            XXPermissions.with(context).permission(permission).interceptor(PermissionInterceptor()).request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // On a partial grant, neither the locating nor the callback runs.
                    if (all) {
                        locate(context)
                        onLocated()
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    showToast("请打开定位权限")
                }
            })
            // Returning false lets the explaining dialog close while the system prompt shows.
            false
        }
        .setCancelButton("取消")
        .show()
}

/**
 * locate is called only after the permission check or grant, which is why the lint warning is
 * suppressed.
 */
@SuppressLint("MissingPermission")
private fun locate(context: Context) {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Takes the fix with the newest timestamp among the providers. With no fix at all, the four
    // coordinates keep their old values.
    manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let {
        app.latitude = it.latitude
        app.longitude = it.longitude
        app.nowLatitude = it.latitude
        app.nowLongitude = it.longitude
    }
}
