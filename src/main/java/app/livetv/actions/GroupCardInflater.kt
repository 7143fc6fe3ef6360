/*
 * Exposes GroupCardBinding.inflate as a plain function value taking inflater, parent and attach
 * flag.
 */
package app.livetv.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.nextv.atv.databinding.GroupCardBinding

val GroupCardInflater = { inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean ->
    GroupCardBinding.inflate(inflater, parent, attach)
}
