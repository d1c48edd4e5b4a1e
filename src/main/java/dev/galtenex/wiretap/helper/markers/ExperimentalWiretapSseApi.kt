package dev.galtenex.wiretap.helper.markers

/** Marks the experimental SSE wiretap API. */
@RequiresOptIn
public annotation class ExperimentalWiretapSseApi
