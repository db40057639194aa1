// Stand-in for RxHttp (rxhttp), which is not served: the coroutine API (toClass, await,
// tryAwait). The request runs on OkHttp off the main thread; Gson reads the body as T.
package rxhttp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.param.RxHttp

interface IAwait<T> {
    suspend fun await(): T
}

class ClassAwait<T>(private val http: RxHttp, private val type: Type) : IAwait<T> {
    override suspend fun await(): T = withContext(Dispatchers.IO) {
        RxHttpPlugins.client.newCall(http.buildRequest()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            Gson().fromJson<T>(response.body!!.string(), type)
        }
    }
}

inline fun <reified T> RxHttp.toClass(): IAwait<T> = ClassAwait(this, object : TypeToken<T>() {}.type)

/** The reply, or null when the request or its reading failed. */
suspend fun <T> IAwait<T>.tryAwait(): T? = try {
    await()
} catch (e: Exception) {
    null
}
