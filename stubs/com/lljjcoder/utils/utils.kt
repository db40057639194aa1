// Stand-in for CityPicker's asset reader (com.lljjcoder), which is not served.
package com.lljjcoder.utils

import android.content.Context

object utils {
    /** The text of the asset [fileName]. */
    fun getJson(context: Context, fileName: String): String = context.assets.open(fileName).bufferedReader().use { it.readText() }
}
