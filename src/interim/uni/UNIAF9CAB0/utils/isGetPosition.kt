// Interim: holds the place of utils.isGetPosition, which issue 6 brings, until that file joins the
// build; then this file is deleted.
package uni.UNIAF9CAB0.utils

import android.content.Context

fun isGetPosition(context: Context, onPosition: () -> Unit) = onPosition()
