/*
 * Singleton holding the HTTPS scheme, a changeable host, the secret key and one shared
 * JSON-enabled Ktor client, and passing itself to the Bin, Collection and Schema objects it
 * builds.
 */
package `in`.braverio.ksonbin

import `in`.braverio.ksonbin.api.Bin
import `in`.braverio.ksonbin.api.Collection
import `in`.braverio.ksonbin.api.Schema
import io.ktor.client.HttpClient
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.defaultSerializer
import io.ktor.http.URLProtocol

object Ksonbin {
    val scheme = URLProtocol.HTTPS.name

    var host = "api.jsonbin.io"

    lateinit var secretKey: String
        private set

    val client = HttpClient {
        install(JsonFeature) {
            serializer = defaultSerializer()
        }
    }

    val bin = Bin(this)
    val collection = Collection(this)
    val schema = Schema(this)

    /**
     * Call this before secretKey is read, because reading the lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    fun init(secretKey: String) {
        Ksonbin.secretKey = secretKey
    }
}
