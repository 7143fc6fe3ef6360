/*
 * Behaves the same as RegularChannelCardInflater: a singleton function value that passes inflater,
 * parent and attach flag to RegularChannelCardBinding.inflate.
 */
package livetv

import android.view.LayoutInflater
import android.view.ViewGroup

import fr.nextv.atv.databinding.RegularChannelCardBinding

object RegularChannelCardInflaterAlt : Function3<LayoutInflater, ViewGroup?, Boolean, RegularChannelCardBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean,
    ): RegularChannelCardBinding {
        // The arguments pass through unchanged, so a null root yields an unattached view.
        return RegularChannelCardBinding.inflate(inflater, root, attachToRoot)
    }
}
