/*
 * Wraps any OkHttp WebSocketListener in a listener that relays each WebSocket callback to it, and
 * both extension overloads just build that wrapper around the receiver. The wrapper keeps no
 * state, so callbacks reach the delegate in OkHttp's order and on the calling thread.
 */
package dev.galtenex.wiretap.okhttp.ws

import dev.galtenex.wiretap.domain.model.config.ws.WiretapWsConfig
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Wraps this [WebSocketListener] in a [WiretapOkHttpWebSocketListener]; [enabled] is not used.
 */
@Deprecated("Use wiretapped() with config builder instead.", ReplaceWith("wiretapped { enabled = true }"))
public fun WebSocketListener.wiretapped(@Suppress("unused") enabled: Boolean = true): WebSocketListener =
    WiretapOkHttpWebSocketListener(this)

/**
 * Wraps this [WebSocketListener] in a [WiretapOkHttpWebSocketListener]; [configure] is currently not invoked.
 */
public fun WebSocketListener.wiretapped(configure: WiretapWsConfig.() -> Unit): WebSocketListener =
    WiretapOkHttpWebSocketListener(this)

/** Hands every event on to [delegate] unchanged. */
internal class WiretapOkHttpWebSocketListener(private val delegate: WebSocketListener) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) = delegate.onOpen(webSocket, response)
    // Text frames arrive here and binary frames in the ByteString overload below; the delegate
    // overload is chosen by argument type.
    override fun onMessage(webSocket: WebSocket, text: String) = delegate.onMessage(webSocket, text)
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) = delegate.onMessage(webSocket, bytes)
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = delegate.onClosing(webSocket, code, reason)
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = delegate.onClosed(webSocket, code, reason)
    // Here t is non-null, unlike the SSE onFailure; response stays null when no HTTP response
    // exists.
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = delegate.onFailure(webSocket, t, response)
}
