/*
 * kotlinx.serialization model grouping a success flag, an id string and a nested CollectionInfo.
 */
package `in`.braverio.ksonbin.api

import kotlinx.serialization.Serializable

@Serializable
data class CollectionCreate(
    val success: Boolean,
    val data: CollectionInfo,
    val id: String
)
