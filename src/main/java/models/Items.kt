/*
 * Row and header models for the detail screens. VodAction's kind decides what a button does, and
 * its label decides how it is shown.
 */
package models

data class SimpleRowItem(val title: String, val items: List<Any>)

data class Footer(val title: String, val items: List<Any>)

data class VodAction(val kind: Int, val label: String)

data class VodDetailsHeaderItem(
    val providerName: String, val title: String, val logoUrl: String?, val synopsis: String,
    val headerItems: List<String>, val actions: List<VodAction>,
)
