/*
 * kotlinx.serialization model holding only a name; CollectionCreate nests it as its data field.
 */
package `in`.braverio.ksonbin.api

import kotlinx.serialization.Serializable

@Serializable
data class CollectionInfo(
    val name: String
)
