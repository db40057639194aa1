// Stand-in for the app's server, which can't be had: an in-memory HTTP server on 127.0.0.1 that
// answers the paths the view models request (app/api.kt), keeping its data in a Store. Replies
// use the app's envelope {code, msg, data}: 200 with data, or an error code with its message.
// Started by the tests and the start command (src/test: Testapp).
package server

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

object StandInServer {
    private var http: HttpServer? = null
    private val routes = HashMap<String, (Call) -> Any?>()

    /** The data the server keeps; reset() starts it afresh. */
    var store = Store()
        private set

    /** Every request, newest last, as the server saw it. */
    val calls: MutableList<Call> = java.util.concurrent.CopyOnWriteArrayList()

    /** Starts the server once and answers its base URL (the app's api.BASEURL counterpart). */
    @Synchronized
    fun start(): String {
        val server = http ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also { server ->
            Routes.all.forEach { it() }
            server.createContext("/app/") { exchange -> answer(exchange) }
            server.start()
            http = server
        }
        return "http://127.0.0.1:${server.address.port}/app/"
    }

    fun reset() {
        store = Store()
        calls.clear()
    }

    /** Answers each of [paths] (as written in api.kt) with [handler]'s data. */
    fun route(vararg paths: String, handler: (Call) -> Any?) {
        paths.forEach { routes[it.substringAfter("/app/").trimStart('/')] = handler }
    }

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            val call = Call(
                exchange.requestURI.path.removePrefix("/app/"),
                exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() },
                params(exchange),
            )
            synchronized(this) { calls += call }
            val handler = routes[call.path] ?: throw Refused(404, "no such path: ${call.path}")
            synchronized(store) { Reply(200, "success", handler(call)) }
        } catch (e: Refused) {
            Reply(e.code, e.message ?: "")
        }
        val body = Gson().toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun params(exchange: HttpExchange): Map<String, Any?> {
        val query = form(exchange.requestURI.rawQuery ?: "")
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        return query + when {
            type.startsWith("application/json") ->
                Gson().fromJson<Map<String, Any?>>(String(body), object : TypeToken<Map<String, Any?>>() {}.type) ?: emptyMap()
            type.startsWith("multipart/form-data") -> Multipart.parse(body, type.substringAfter("boundary="))
            else -> form(String(body))
        }
    }

    private fun form(text: String): Map<String, Any?> = text.split("&").filter { "=" in it }.associate {
        val (k, v) = it.split("=", limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private class Reply(val code: Int, val msg: String, val data: Any? = null)
}

/** One request: its path (relative to /app/), headers (lower-case names) and parameters. */
class Call(val path: String, val headers: Map<String, String>, val params: Map<String, Any?>) {
    fun str(key: String): String = when (val v = params[key]) {
        null -> ""
        is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
        else -> v.toString()
    }

    fun int(key: String): Int = str(key).toDoubleOrNull()?.toInt() ?: 0

    /** The user whose token the request carries, or null. */
    val user: User? get() = StandInServer.store.tokens[headers["token"]]?.let { id -> StandInServer.store.users.firstOrNull { it.id == id } }

    fun requireUser(): User = user ?: refuse(401, "请先登录")
}

/** A refused request: the reply carries [code] and the message. */
class Refused(val code: Int, message: String) : Exception(message)

fun refuse(code: Int, message: String): Nothing = throw Refused(code, message)
