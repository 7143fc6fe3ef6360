/*
 * One home row type with its on or off state, as stored in the home rows preference.
 */
package app.model

data class HomeRowSetting(val type: HomeRowType, val enabled: Boolean)
