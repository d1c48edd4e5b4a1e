package dev.galtenex.wiretap.okhttp.http

import dev.galtenex.wiretap.domain.model.config.http.WiretapHttpConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that currently passes every request through to the chain unchanged.
 *
 * Example usage:
 * ```kotlin
 * OkHttpClient.Builder()
 *     .addInterceptor(WiretapOkHttpInterceptor())
 *     .build()
 * ```
 *
 * @param configure Lambda applied to [WiretapHttpConfig]; it is currently not invoked.
 */
public class WiretapOkHttpInterceptor(
    configure: WiretapHttpConfig.() -> Unit = {}
) : Interceptor {

    // The request goes down the chain as it is, and the response comes back without being read,
    // buffered or altered.
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
