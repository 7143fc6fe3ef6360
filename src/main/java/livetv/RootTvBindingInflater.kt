/*
 * Wraps the generated FragmentRootTvBinding.inflate as a three-argument function object, so it can
 * be passed wherever an inflater-to-binding function is expected.
 */
package livetv

import android.view.LayoutInflater
import android.view.ViewGroup

import fr.nextv.atv.databinding.FragmentRootTvBinding

object RootTvBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentRootTvBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentRootTvBinding {
        return FragmentRootTvBinding.inflate(inflater, root, attachToRoot)
    }
}
