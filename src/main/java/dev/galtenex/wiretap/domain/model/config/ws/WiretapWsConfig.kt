/*
 * Holds the WebSocket wiretap's mutable on switch, enabled by default.
 */
package dev.galtenex.wiretap.domain.model.config.ws

/** Settings of the WebSocket wiretap. */
public class WiretapWsConfig {
    public var enabled: Boolean = true
}
