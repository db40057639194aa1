/*
 * Reads a bundled asset whole as text; `use` closes the reader even when reading fails.
 */
package uni.UNIAF9CAB0.utils

import android.content.Context

object GetJsonDataUtil {
    /** The text of the asset [fileName]. */
    fun getJson(context: Context, fileName: String): String = context.assets.open(fileName).bufferedReader().use { it.readText() }
}
