/*
 * Adds a secret-key header to a request; a null key leaves the request unchanged.
 */
@file:JvmName("KsonbinKt")

package `in`.braverio.ksonbin

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

fun secretHeader(request: HttpRequestBuilder, secretKey: String?) {
    secretKey?.let {
        request.header("secret-key", it)
    }
}
