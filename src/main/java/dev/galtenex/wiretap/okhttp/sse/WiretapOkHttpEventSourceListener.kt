package dev.galtenex.wiretap.okhttp.sse

import dev.galtenex.wiretap.domain.model.config.sse.WiretapSseConfig
import dev.galtenex.wiretap.helper.markers.ExperimentalWiretapSseApi
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * Helper function to wiretap a delegate [EventSourceListener] by wrapping it in a
 * [WiretapOkHttpEventSourceListener].
 *
 * Example usage:
 *
 *     val okHttpClient = OkHttpClient()
 *     val request = Request.Builder().url("https://api.example").build()
 *     val eventSource = EventSources.createFactory(okHttpClient)
 *       .newEventSource(request,
 *         object : EventSourceListener() {
 *           override fun onOpen(eventSource: EventSource, response: Response) {
 *              // Handle onOpen event here
 *           }
 *           override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
 *              // Handle onEvent here
 *           }
 *           override fun onClosed(eventSource: EventSource) {
 *               // Handle onClosed event here
 *           }
 *         }.wiretapped()
 *       )
 *
 * @param enabled Not used; the delegate is always wrapped.
 */
@Deprecated("Use wiretapped() with config builder instead.", ReplaceWith("wiretapped { enabled = true }"))
@ExperimentalWiretapSseApi
public fun EventSourceListener.wiretapped(@Suppress("unused") enabled: Boolean = true): EventSourceListener =
    WiretapOkHttpEventSourceListener(this)

/**
 * Helper function to wiretap a delegate [EventSourceListener]; [configure] is currently not invoked.
 */
@ExperimentalWiretapSseApi
public fun EventSourceListener.wiretapped(configure: WiretapSseConfig.() -> Unit): EventSourceListener =
    WiretapOkHttpEventSourceListener(this)

/** Hands every event on to [delegate] unchanged. */
internal class WiretapOkHttpEventSourceListener(private val delegate: EventSourceListener) : EventSourceListener() {
    override fun onOpen(eventSource: EventSource, response: Response) = delegate.onOpen(eventSource, response)
    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) = delegate.onEvent(eventSource, id, type, data)
    override fun onClosed(eventSource: EventSource) = delegate.onClosed(eventSource)
    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) = delegate.onFailure(eventSource, t, response)
}
