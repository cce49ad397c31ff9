package `in`.braverio.ksonbin.api

import kotlinx.serialization.Serializable

/**
 * Data class representing the response from updating a bin.
 * @param success Whether the update operation was successful.
 * @param data The updated data.
 * @param version The version number of the updated data.
 * @param parentId The parent ID of the updated data.
 */
@Serializable
data class BinUpdate<JSON>(
    val success: Boolean,
    val data: JSON,
    val version: Int,
    val parentId: String
)
