/*
 * Wraps one Vod value.
 */
package ui

import model.Vod

data class VodPreview(val vod: Vod)
