/*
 * The fragment's color, resolved through requireContext, which throws when the fragment is
 * detached.
 */
package com.wsg.base.ext

import androidx.fragment.app.Fragment

@JvmName("fragmentColor")
fun Fragment.color(id: Int): Int = requireContext().color(id)
