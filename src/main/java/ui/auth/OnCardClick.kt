/*
 * Click listener that, on any click, shows an information dialog through showErrorState, built
 * from the header item's title and synopsis under the outlined info icon.
 */
package ui.auth

import android.view.View
import com.knock.market.R
import fr.nextv.atv.utils.showErrorState
import models.VodDetailsHeaderItem
import ui.ErrorDialogData
import ui.binding.card.BindingHolder

class OnCardClick(val kind: Int, val holder: BindingHolder, val value: VodDetailsHeaderItem) : View.OnClickListener {
    override fun onClick(v: View) = showErrorState { ErrorDialogData(R.drawable.ic_info_outlined, value.title, value.synopsis) }
}
