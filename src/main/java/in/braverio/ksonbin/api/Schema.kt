package `in`.braverio.ksonbin.api

import `in`.braverio.ksonbin.Ksonbin
import `in`.braverio.ksonbin.secretHeader

import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.url
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * Groups the "/s" schema calls, reusing the client, scheme, host and secret key held by the given
 * Ksonbin.
 */
class Schema(
    val ksonbin: Ksonbin,
) {

    /**
     * This method is used to create a new schema and give
     * you an id to access it later
     *
     * @param SCHEMA - Type of the schema data.
     * @param name - A name for the schema to identify later.
     * @param data - The schema data, sent as JSON.
     */
    suspend inline fun <reified SCHEMA : Any> create(
        name: String,
        data: SCHEMA,
    ): SchemaCreate<SCHEMA> = ksonbin.client.post<SchemaCreate<SCHEMA>> {
        url(ksonbin.scheme, ksonbin.host, path = "/s")
        method = HttpMethod.Post
        body = data
        // Marking the body as JSON lets the client serialize the SCHEMA value into the request.
        contentType(ContentType.Application.Json)
        secretHeader(this, ksonbin.secretKey)
        // The schema name travels in a "name" request header, not in the JSON body, so the body
        // holds only the schema data.
        header("name", name)
    }

    /**
     * This method is used to get an existing schema saved
     *
     * @param SCHEMA - Type you are expecting to read the schema as.
     * @param schemaId - Id of your schema to read its data.
     */
    suspend inline fun <reified SCHEMA> read(schemaId: String): SCHEMA =
        ksonbin.client.get<SCHEMA> {
            url(ksonbin.scheme, ksonbin.host, path = "/s/$schemaId")
            method = HttpMethod.Get
            // A read carries no payload, so the GET is sent with an empty body.
            body = EmptyContent
            secretHeader(this, ksonbin.secretKey)
        }

    /**
     * This method is used to update an existing schema.
     *
     * @param SCHEMA - Type of the schema data.
     * @param schemaId - Id of the schema to update.
     * @param data - The updated schema data, sent as JSON.
     */
    suspend inline fun <reified SCHEMA : Any> update(
        schemaId: String,
        data: SCHEMA,
    ): SchemaUpdate<SCHEMA> = ksonbin.client.put<SchemaUpdate<SCHEMA>> {
        url(ksonbin.scheme, ksonbin.host, path = "/s/$schemaId")
        method = HttpMethod.Put
        body = data
        contentType(ContentType.Application.Json)
        secretHeader(this, ksonbin.secretKey)
    }
}
