/*
 * Bundles a success flag, collection details and an ID for kotlinx.serialization.
 */
package `in`.braverio.ksonbin.api

import kotlinx.serialization.Serializable

@Serializable
data class CollectionUpdate(
    val success: Boolean,
    val data: CollectionInfo,
    val collectionID: String
)
