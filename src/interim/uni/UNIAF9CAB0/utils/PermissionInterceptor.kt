// Interim: holds the place of utils/PermissionInterceptor.kt (issue 4), which the mine screens'
// call listeners name, until that file joins the build; then this file is deleted.
package uni.UNIAF9CAB0.utils

import com.hjq.permissions.IPermissionInterceptor

class PermissionInterceptor : IPermissionInterceptor
