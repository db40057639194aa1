// Stand-in for RxHttp (rxhttp), which is not served: the client, the default domain that
// relative paths join, and the hook that every request's parameters pass through.
package rxhttp

import okhttp3.OkHttpClient
import rxhttp.wrapper.callback.Function
import rxhttp.wrapper.param.Param

object RxHttpPlugins {
    var client = OkHttpClient()
        private set
    var defaultDomain = ""
        private set
    var onParamAssembly: Function<Param<*>, Param<*>>? = null
        private set

    fun init(client: OkHttpClient) = apply { this.client = client }
    fun setDefaultDomain(domain: String) = apply { defaultDomain = domain }
    fun setOnParamAssembly(function: Function<Param<*>, Param<*>>) = apply { onParamAssembly = function }
}
