/*
 * Exposes RegularChannelCardBinding.inflate as a function value taking inflater, optional parent
 * and attach flag.
 */
package app.livetv.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.nextv.atv.databinding.RegularChannelCardBinding

val RegularChannelCardInflater = { inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean ->
    RegularChannelCardBinding.inflate(inflater, parent, attach)
}
