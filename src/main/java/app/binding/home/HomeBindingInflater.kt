/*
 * Wraps the generated FragmentHomeBinding.inflate as a three-argument function object, so it can
 * be passed wherever an inflater-to-binding function is expected.
 */
package app.binding.home

import android.view.LayoutInflater
import android.view.ViewGroup

import fr.nextv.atv.databinding.FragmentHomeBinding

object HomeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentHomeBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, root, attachToRoot)
    }
}
