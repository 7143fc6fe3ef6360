/*
 * Navigation directions to the VOD details destination; each read of arguments builds a new bundle
 * holding the item and title under the keys item and title.
 */
package ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.knock.market.R
import mapping.UiItem

class VodDetailsDirections(val item: UiItem, val title: String) : NavDirections {
    override val actionId = R.id.vod_details
    override val arguments: Bundle get() = bundleOf("item" to item, "title" to title)
}
