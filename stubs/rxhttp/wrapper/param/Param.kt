// Stand-in for RxHttp (rxhttp), which is not served: a request's method, address, headers and
// body fields, which the app's hooks (RxHttpPlugins.setOnParamAssembly) may add to.
package rxhttp.wrapper.param

import java.io.File

abstract class Param<P : Param<P>>(val method: String, val url: String, val isJson: Boolean) {
    val headers = linkedMapOf<String, String>()
    val fields = linkedMapOf<String, Any?>()
    val files = linkedMapOf<String, File>()

    @Suppress("UNCHECKED_CAST")
    private fun self() = this as P

    fun addHeader(key: String, value: String): P = self().also { headers[key] = value }
    fun add(key: String, value: Any?): P = self().also { fields[key] = value }
    fun addFile(key: String, file: File): P = self().also { files[key] = file }
}

class RequestParam(method: String, url: String, isJson: Boolean) : Param<RequestParam>(method, url, isJson)
