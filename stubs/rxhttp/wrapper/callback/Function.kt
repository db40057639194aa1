// Stand-in for RxHttp (rxhttp), which is not served: the callback type of a parameter hook.
package rxhttp.wrapper.callback

interface Function<T, R> {
    fun apply(t: T): R
}
