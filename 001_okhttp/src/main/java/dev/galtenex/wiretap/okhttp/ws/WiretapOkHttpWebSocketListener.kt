package dev.galtenex.wiretap.okhttp.ws

import dev.galtenex.wiretap.domain.model.config.ws.WiretapWsConfig
import okhttp3.WebSocketListener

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
