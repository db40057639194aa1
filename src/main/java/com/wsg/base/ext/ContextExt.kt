/*
 * Color lookup, dp and px conversion, and main-thread dispatch.
 */
package com.wsg.base.ext

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat

@JvmName("contextColor")
fun Context.color(id: Int): Int = ContextCompat.getColor(this, id)

fun color(context: Context, id: Int): Int = context.color(id)

/**
 * Adds 0.5 before truncating, so the result rounds: 10 dp at density 2.75 gives 27.5 + 0.5 = 28
 * px. It uses the system density, not a context's.
 */
@JvmName("floatDp2px")
fun Float.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp2px(dp: Float): Int = dp.dp2px()

fun px2dp(context: Context, px: Float): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()

fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

/** Runs [block] on the main thread (at once when already there). */
fun runOnUIThread(block: () -> Unit) {
    // Off the main thread, block runs later, after this call has returned.
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}
