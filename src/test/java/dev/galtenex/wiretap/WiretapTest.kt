/*
 * Checks that the wiretap wrappers pass traffic through unchanged. Each test queues one scripted
 * response on a shared MockWebServer, then sends HTTP, SSE or WebSocket traffic through a client
 * that carries the wiretap interceptor. Listener callbacks push strings into a blocking queue, and
 * next drains that queue in arrival order.
 */
package dev.galtenex.wiretap

import dev.galtenex.wiretap.helper.markers.ExperimentalWiretapSseApi
import dev.galtenex.wiretap.okhttp.http.WiretapOkHttpInterceptor
import dev.galtenex.wiretap.okhttp.sse.wiretapped
import dev.galtenex.wiretap.okhttp.ws.wiretapped
import dev.galtenex.wiretap.plugin.ws.wiretapped
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.*
import io.ktor.websocket.*
import java.util.concurrent.*
import kotlinx.coroutines.*
import okhttp3.*
import okhttp3.mockwebserver.*
import okhttp3.sse.*
import org.junit.Assert.*
import org.junit.Test

@OptIn(ExperimentalWiretapSseApi::class)
class WiretapTest {
    private val server = MockWebServer()
    private val client = OkHttpClient.Builder().addInterceptor(WiretapOkHttpInterceptor()).build()
    private val request = Request.Builder().url(server.url("/")).build()
    private val events = LinkedBlockingQueue<String>()
    /**
     * On the server side, this echoes the first text message back and then closes with code 1000
     * and reason "bye", which gives the client its last expected event.
     */
    private val echo = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            webSocket.send(text)
            webSocket.close(1000, "bye")
        }
    }

    /**
     * Each poll waits up to 5 seconds and yields null on timeout, so a missing callback fails the
     * list comparison instead of hanging the test.
     */
    private fun next(count: Int) = List(count) { events.poll(5, TimeUnit.SECONDS) }

    @Test
    fun interceptorPassesCallsThrough() {
        server.enqueue(MockResponse().setBody("hello"))
        assertEquals("hello", client.newCall(request).execute().body!!.string())
    }

    @Test
    fun sseListenerGetsEveryEvent() {
        // The body is one event with id 1, type e and data hi. The blank line ends that event, and
        // the end of the body then leads to onClosed.
        server.enqueue(MockResponse().setHeader("Content-Type", "text/event-stream").setBody("id: 1\nevent: e\ndata: hi\n\n"))
        EventSources.createFactory(client).newEventSource(request, object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) = events.put("open")
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) = events.put("$id $type $data")
            override fun onClosed(eventSource: EventSource) = events.put("closed")
        }.wiretapped { })
        assertEquals(listOf("open", "1 e hi", "closed"), next(3))
    }

    @Test
    fun webSocketListenerGetsEveryEvent() {
        server.enqueue(MockResponse().withWebSocketUpgrade(echo))
        client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = events.put("open")
            override fun onMessage(webSocket: WebSocket, text: String) = events.put(text)
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = events.put("$code $reason")
        }.wiretapped { }).send("ping")
        // "ping" is the echoed send, and "1000 bye" is the server's close code and reason joined
        // in onClosing.
        assertEquals(listOf("open", "ping", "1000 bye"), next(3))
    }

    @Test
    fun ktorSessionForwardsFramesAndKeepsCall() = runBlocking {
        server.enqueue(MockResponse().withWebSocketUpgrade(echo))
        val session = HttpClient(OkHttp) { install(WebSockets) }.webSocketSession("ws://localhost:${server.port}/")
        val tapped = session.wiretapped()
        tapped.send(Frame.Text("ping"))
        // withTimeout caps the wait at 5 seconds.
        assertEquals("ping", (withTimeout(5_000) { tapped.incoming.receive() } as Frame.Text).readText())
        // The wrapper must expose the very same call object, not a copy.
        assertSame(session.call, tapped.call)
    }
}
