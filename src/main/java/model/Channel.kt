/*
 * A serializable live channel; every field except id and name has a default.
 */
package model

import java.io.Serializable

data class Channel(
    val id: Long, val name: String, val logo: String? = null, val categoryId: String? = null,
    val epgId: String? = null, val archiveDays: Int = 0, val added: Long = 0,
) : Serializable
