/*
 * Exposes RegularChannelCardBinding.inflate as a stateless singleton function of inflater,
 * optional parent and attach flag that returns the card's binding.
 */
package livetv

import android.view.LayoutInflater
import android.view.ViewGroup

import fr.nextv.atv.databinding.RegularChannelCardBinding

object RegularChannelCardInflater : Function3<LayoutInflater, ViewGroup?, Boolean, RegularChannelCardBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean,
    ): RegularChannelCardBinding {
        // All three arguments are passed through unchanged, so attachToRoot behaves as it does in
        // LayoutInflater.
        return RegularChannelCardBinding.inflate(inflater, root, attachToRoot)
    }
}
