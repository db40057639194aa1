/*
 * Every variant ends in one short toast on the application context from Utils.getApp(), so no
 * activity is needed.
 */
package com.wsg.base.ext

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils

private fun toast(message: String) {
    Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show()
}

fun showToast(message: String) = toast(message)

/**
 * The JVM names keep the receiver forms from clashing with the plain showToast functions.
 */
@JvmName("stringShowToast")
fun String.showToast() = toast(this)

@JvmName("fragmentShowToast")
fun Fragment.showToast(message: String) = toast(message)

fun showToast(fragment: Fragment, message: String) = toast(message)
