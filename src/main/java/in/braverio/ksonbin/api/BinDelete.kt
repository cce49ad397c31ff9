package `in`.braverio.ksonbin.api

import kotlinx.serialization.Serializable

/**
 * Data class representing the response from deleting a bin.
 * @property success Whether the deletion operation was successful.
 * @property id The ID of the deleted bin.
 * @property message A message indicating the status of the deletion operation.
 */
@Serializable
data class BinDelete(val success: Boolean, val id: String, val message: String)
