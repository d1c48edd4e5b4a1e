package dev.galtenex.wiretap.domain.model.config.http

/** Settings of the OkHttp interceptor. */
public class WiretapHttpConfig
