/*
 * Inflates the VOD player layout into its generated binding, passing inflater, container and
 * attach straight to the binding's inflate.
 */
package player

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.nextv.atv.databinding.FragmentVodPlayerBinding

object VodPlayerInflater {
    fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): FragmentVodPlayerBinding {
        val binding = FragmentVodPlayerBinding.inflate(
            inflater,
            container,
            attach
        )
        return binding
    }
}
