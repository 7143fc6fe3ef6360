package app.model

/** A Home row and whether it is shown. */
data class HomeRowSetting(val type: HomeRowType, val enabled: Boolean)
