// Stand-in for BaseOkHttp's JsonMap (com.kongzue.baseokhttp), which is not served: a JSON object
// read into a map (org.json does the parsing); getString answers "" for a missing key.
package com.kongzue.baseokhttp.util

import org.json.JSONObject

class JsonMap : LinkedHashMap<String, Any?>() {

    fun getString(key: String): String = get(key)?.takeIf { it != JSONObject.NULL }?.toString() ?: ""

    companion object {
        /** The object's fields; text that is no JSON object gives an empty map. */
        @JvmStatic
        fun parse(json: String?): JsonMap = JsonMap().apply {
            val obj = runCatching { JSONObject(json ?: "") }.getOrNull() ?: return@apply
            obj.keys().forEach { put(it, obj.get(it)) }
        }
    }
}
