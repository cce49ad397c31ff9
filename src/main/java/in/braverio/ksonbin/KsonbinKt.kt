@file:JvmName("KsonbinKt")

package `in`.braverio.ksonbin

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

/**
 * A null key adds no secret-key header at all.
 */
fun HttpRequestBuilder.secretHeader(secretKey: String?) {
    secretKey?.let {
        header("secret-key", it)
    }
}
