package `in`.braverio.ksonbin.api

import `in`.braverio.ksonbin.Ksonbin
import `in`.braverio.ksonbin.secretHeader

import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Groups the "/c" collection calls, reusing the client, scheme, host and secret key held by the
 * given Ksonbin.
 */
class Collection(
    val ksonbin: Ksonbin,
) {

    /**
     * Creates a collection with the given name and gives you its id.
     */
    suspend fun create(name: String): CollectionCreate = ksonbin.client.post {
        url(ksonbin.scheme, ksonbin.host, path = "/c")
        body = CollectionInfo(name)
        contentType(ContentType.Application.Json)
        secretHeader(this, ksonbin.secretKey)
    }

    /**
     * Renames an existing collection.
     */
    suspend fun update(collectionId: String, name: String): CollectionUpdate =
        ksonbin.client.put {
            url(ksonbin.scheme, ksonbin.host, path = "/c/$collectionId")
            body = CollectionInfo(name)
            contentType(ContentType.Application.Json)
            secretHeader(this, ksonbin.secretKey)
        }
}
