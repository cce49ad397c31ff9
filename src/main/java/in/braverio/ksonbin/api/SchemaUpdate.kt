/*
 * Serializable generic record with a success flag, SCHEMA-typed data and a string id.
 */
package `in`.braverio.ksonbin.api

import kotlinx.serialization.Serializable

@Serializable
data class SchemaUpdate<SCHEMA>(
    val success: Boolean,
    val data: SCHEMA,
    val id: String
)
