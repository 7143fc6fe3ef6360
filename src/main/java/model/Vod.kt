/*
 * Serializable movie or series data; the series flag decides how ids and images were read.
 */
package model

import java.io.Serializable

data class VodName(val text: String) : Serializable

data class Vod(
    val id: String, val name: VodName, val poster: String? = null, val series: Boolean = false,
    val rating: Double = 0.0, val added: Long = 0, val extension: String = "mp4",
) : Serializable
