/*
 * Stores the OAID reported by Umeng into app.oaid, using an empty string when it is null.
 */
package uni.UNIAF9CAB0.activity

import com.umeng.commonsdk.listener.OnGetOaidListener
import uni.UNIAF9CAB0.app.app

val oaidListener = OnGetOaidListener { app.oaid = it ?: "" }
