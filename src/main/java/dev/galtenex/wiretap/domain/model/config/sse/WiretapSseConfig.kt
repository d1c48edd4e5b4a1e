/*
 * Holds the SSE wiretap's mutable on switch, enabled by default.
 */
package dev.galtenex.wiretap.domain.model.config.sse

/** Settings of the SSE wiretap. */
public class WiretapSseConfig {
    public var enabled: Boolean = true
}
