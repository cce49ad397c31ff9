package `in`.braverio.ksonbin.api

import `in`.braverio.ksonbin.Ksonbin
import `in`.braverio.ksonbin.secretHeader

import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Groups the "/b" bin calls, reusing the client, scheme, host and secret key held by the given
 * Ksonbin.
 */
class Bin(
    val ksonbin: Ksonbin,
) {

    /**
     * Stores data, sent as JSON, in a new bin; private goes in a "private" request header.
     */
    suspend inline fun <reified JSON : Any> create(
        data: JSON,
        `private`: Boolean,
    ): BinCreate<JSON> = ksonbin.client.post {
        url(ksonbin.scheme, ksonbin.host, path = "/b")
        body = data
        contentType(ContentType.Application.Json)
        secretHeader(this, ksonbin.secretKey)
        header("private", `private`)
    }

    /**
     * Reads the data of a bin as the type you expect.
     */
    suspend inline fun <reified JSON> read(binId: String): JSON = ksonbin.client.get {
        url(ksonbin.scheme, ksonbin.host, path = "/b/$binId")
        secretHeader(this, ksonbin.secretKey)
    }

    /**
     * Replaces the data of a bin.
     */
    suspend inline fun <reified JSON : Any> update(binId: String, data: JSON): BinUpdate<JSON> =
        ksonbin.client.put {
            url(ksonbin.scheme, ksonbin.host, path = "/b/$binId")
            body = data
            contentType(ContentType.Application.Json)
            secretHeader(this, ksonbin.secretKey)
        }

    /**
     * Deletes a bin.
     */
    suspend fun delete(binId: String): BinDelete = ksonbin.client.delete {
        url(ksonbin.scheme, ksonbin.host, path = "/b/$binId")
        secretHeader(this, ksonbin.secretKey)
    }
}
