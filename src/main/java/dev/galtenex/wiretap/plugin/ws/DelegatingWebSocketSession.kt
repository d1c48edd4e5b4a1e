package dev.galtenex.wiretap.plugin.ws

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.DefaultWebSocketSession

/**
 * Concrete [WiretapWebSocketSession] that forwards all [DefaultWebSocketSession] calls to the
 * [delegate] session and exposes the delegate's [HttpClientCall] as its own [call].
 */
internal class DelegatingWebSocketSession(
    delegate: DefaultClientWebSocketSession,
) : WiretapWebSocketSession, DefaultWebSocketSession by delegate {

    /**
     * Delegation via DefaultWebSocketSession does not cover call, so it is read from the delegate
     * once, at construction.
     */
    override val call: HttpClientCall = delegate.call
}
