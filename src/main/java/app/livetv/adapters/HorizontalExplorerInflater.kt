/*
 * Wraps FragmentHorizontalExplorerBinding.inflate as a typed three-argument function value, so
 * inflation can be passed around like any other function.
 */
package app.livetv.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.nextv.atv.databinding.FragmentHorizontalExplorerBinding

val HorizontalExplorerInflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentHorizontalExplorerBinding> = { inflater, parent, attach ->
    FragmentHorizontalExplorerBinding.inflate(inflater, parent, attach)
}
