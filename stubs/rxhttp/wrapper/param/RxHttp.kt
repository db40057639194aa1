// Stand-in for RxHttp (rxhttp), which is not served: builds a request (form, JSON or query
// parameters, files, headers) and hands it to OkHttp; Gson reads the reply (rxhttp.toClass).
package rxhttp.wrapper.param

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.RxHttpPlugins

class RxHttp private constructor(val param: RequestParam) {

    fun add(key: String, value: Any?) = apply { param.add(key, value) }

    /** Adds every field of a JSON object. */
    fun addAll(json: String) = apply {
        JsonParser.parseString(json).asJsonObject.entrySet().forEach { (key, value) ->
            param.add(key, if (value.isJsonPrimitive) value.asJsonPrimitive.let { if (it.isNumber) it.asBigDecimal else if (it.isBoolean) it.asBoolean else it.asString } else value)
        }
    }

    fun addFile(key: String, file: java.io.File) = apply { param.addFile(key, file) }
    fun addHeader(key: String, value: String) = apply { param.addHeader(key, value) }

    /** The OkHttp request, after the app's parameter hook has run. */
    fun buildRequest(): Request {
        val p = RxHttpPlugins.onParamAssembly?.apply(param) ?: param
        val url = if (p.url.startsWith("http")) p.url else RxHttpPlugins.defaultDomain.trimEnd('/') + "/" + p.url.trimStart('/')
        val builder = Request.Builder()
        p.headers.forEach { (k, v) -> builder.addHeader(k, v) }
        when {
            p.method == "GET" -> {
                val query = url.toHttpUrl().newBuilder()
                p.fields.forEach { (k, v) -> if (v != null) query.addQueryParameter(k, v.toString()) }
                builder.url(query.build()).get()
            }
            p.isJson -> builder.url(url).post(Gson().toJson(p.fields).toRequestBody("application/json; charset=utf-8".toMediaType()))
            p.files.isNotEmpty() -> {
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                p.fields.forEach { (k, v) -> if (v != null) body.addFormDataPart(k, v.toString()) }
                p.files.forEach { (k, f) -> body.addFormDataPart(k, f.name, f.asRequestBody("application/octet-stream".toMediaType())) }
                builder.url(url).post(body.build())
            }
            else -> {
                val body = FormBody.Builder()
                p.fields.forEach { (k, v) -> if (v != null) body.add(k, v.toString()) }
                builder.url(url).post(body.build())
            }
        }
        return builder.build()
    }

    companion object {
        @JvmStatic
        fun postForm(url: String) = RxHttp(RequestParam("POST", url, false))

        @JvmStatic
        fun postJson(url: String) = RxHttp(RequestParam("POST", url, true))

        @JvmStatic
        fun get(url: String) = RxHttp(RequestParam("GET", url, false))
    }
}
