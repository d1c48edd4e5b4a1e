package dev.galtenex.wiretap.plugin.ws

import io.ktor.client.plugins.websocket.ClientWebSocketSession
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.DefaultWebSocketSession

/** A wiretapped Ktor client WebSocket session. */
public interface WiretapWebSocketSession : ClientWebSocketSession, DefaultWebSocketSession

/** Wraps this session; every call is forwarded to it. */
public fun DefaultClientWebSocketSession.wiretapped(): WiretapWebSocketSession = DelegatingWebSocketSession(this)
