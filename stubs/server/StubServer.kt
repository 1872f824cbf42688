// Stand-in for the app's own server, which can't be had here: a small HTTP server on this machine that answers the
// paths HomeIconService and ThemeApiService call, in ResponseData's shape, from the data files in data/, and serves
// the theme files and pictures in files/ (the "files/..." URLs in the data point at it). It gives every client a
// session cookie and keeps the requests it received. Tests and the README's start (StartApp) run it in-process.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class StubServer private constructor(private val root: File, private val http: HttpServer) {
    /**
     * A request as it arrived; header names are lower case.
     */
    data class Received(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val form: Map<String, String>
    )

    val baseUrl: String get() = "http://localhost:${http.address.port}/"

    val received = CopyOnWriteArrayList<Received>()

    private val gson = Gson()

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val query = parse(exchange.requestURI.rawQuery)
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
        val form = parse(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        received += Received(exchange.requestMethod, path, query, headers, form)
        if (headers["cookie"]?.contains("session=") != true) {
            exchange.responseHeaders.add("Set-Cookie", "session=${UUID.randomUUID()}; Path=/")
        }
        val lists = Regex("api/theme/(hot|new|recommend)/(categories|configs)").matchEntire(path)
        when {
            path.startsWith("files/") -> sendFile(exchange, File(root, path))
            path == "api/home/icons" -> sendPage(exchange, data("home_icons.json").asJsonArray, query)
            lists?.groupValues?.get(2) == "categories" -> {
                val categories = data("categories.json").asJsonObject[lists.groupValues[1]]
                sendJson(exchange, 0, "ok", JsonObject().apply { add("list", categories) })
            }
            lists != null -> {
                val categoryId = query["categoryId"]?.toIntOrNull()
                    ?: return sendJson(exchange, 1, "categoryId is required", null)
                val themes = JsonArray()
                data("themes.json").asJsonArray.map { it.asJsonObject }
                    .filter { it["categoryId"].asInt == categoryId && it["lists"].asJsonArray.any { list -> list.asString == lists.groupValues[1] } }
                    .forEach { theme -> themes.add(theme.deepCopy().apply { remove("categoryId"); remove("lists") }) }
                sendPage(exchange, themes, query)
            }
            else -> send(exchange, 404, "text/plain", "not found: $path".toByteArray())
        }
    }

    /**
     * A data file, with its "files/..." URLs made absolute on this server.
     */
    private fun data(name: String): JsonElement =
        gson.fromJson(File(root, "data/$name").readText().replace("\"files/", "\"${baseUrl}files/"), JsonElement::class.java)

    private fun sendPage(exchange: HttpExchange, items: JsonArray, query: Map<String, String>) {
        val pageNum = query["pageNum"]?.toIntOrNull()
        if (pageNum == null || pageNum < 1) return sendJson(exchange, 1, "pageNum must be 1 or more", null)
        val page = JsonArray()
        items.drop((pageNum - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach(page::add)
        sendJson(exchange, 0, "ok", JsonObject().apply { addProperty("total", items.size()); add("list", page) })
    }

    private fun sendJson(exchange: HttpExchange, code: Int, msg: String, data: JsonElement?) {
        val body = JsonObject().apply { addProperty("code", code); addProperty("msg", msg); add("data", data) }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).toByteArray())
    }

    private fun sendFile(exchange: HttpExchange, file: File) {
        if (!file.isFile) return send(exchange, 404, "text/plain", "no such file".toByteArray())
        val type = when (file.extension) {
            "png" -> "image/png"
            "jpg" -> "image/jpeg"
            else -> "application/octet-stream"
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, file.length())
        exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun parse(encoded: String?): Map<String, String> =
        encoded.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (name, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    fun stop() = http.stop(0)

    companion object {
        const val PAGE_SIZE = 10

        /**
         * Starts serving [root] (this folder) on [port]; port 0 takes a free one.
         */
        fun start(root: File = File("stubs/server"), port: Int = 0): StubServer {
            val http = HttpServer.create(InetSocketAddress("localhost", port), 0)
            http.executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
            val server = StubServer(root, http)
            http.createContext("/") { exchange ->
                try {
                    server.handle(exchange)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    exchange.close()
                }
            }
            http.start()
            return server
        }
    }
}
