package model

import java.io.Serializable

data class VodName(val text: String) : Serializable

data class Vod(val id: String, val name: VodName, val poster: String? = null) : Serializable
