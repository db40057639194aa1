package uni.UNIAF9CAB0.utils

import com.hjq.permissions.IPermissionInterceptor

/** The app's hook on permission requests: each answer goes on to the request's callback as it came. */
class PermissionInterceptor : IPermissionInterceptor
