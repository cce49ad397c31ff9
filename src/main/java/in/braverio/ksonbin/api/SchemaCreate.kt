/*
 * Serializable generic record holding a success flag, a SCHEMA-typed payload and a string id.
 */
package `in`.braverio.ksonbin.api

import kotlinx.serialization.Serializable

@Serializable
data class SchemaCreate<SCHEMA>(
    val success: Boolean,
    val data: SCHEMA,
    val id: String
)
