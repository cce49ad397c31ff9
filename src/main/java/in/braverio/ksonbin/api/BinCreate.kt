/*
 * Serializable reply to a bin creation, with the payload type left generic.
 */
package `in`.braverio.ksonbin.api

import kotlinx.serialization.Serializable

@Serializable
data class BinCreate<out JSON>(
    val success: Boolean,
    val data: JSON,
    val id: String,
    val `private`: Boolean
)
