// Stand-in for Rong's IM kit (io.rong.imkit.userInfoCache), which is not served. The kit asks
// the app's user-info provider for a user; the app sets none, so no user is known.
package io.rong.imkit.userInfoCache

import io.rong.imlib.model.UserInfo

class RongUserInfoManager private constructor() {
    fun getUserInfo(userId: String?): UserInfo? = null

    companion object {
        private val instance = RongUserInfoManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
