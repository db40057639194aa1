/*
 * Copies key and value pairs into an intent's extras, choosing the putExtra overload by each
 * value's runtime type.
 */
package com.wsg.base.ext

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

/** Puts each pair as an extra of the value's own type; a null value is left out. */
fun Intent.putExtras(vararg pairs: Pair<String, Any?>): Intent {
    for ((key, value) in pairs) {
        // Parcelable is tested before Serializable, so a value that is both goes in as Parcelable;
        // any other type throws.
        when (value) {
            // The key stays absent, so a reader gets its default.
            null -> {}
            is String -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key: ${value.javaClass.name}")
        }
    }
    return this
}
