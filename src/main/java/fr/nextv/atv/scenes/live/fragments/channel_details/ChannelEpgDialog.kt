/*
 * Loads the channel matching the id argument and its programme list, then adds one row per
 * programme with start and end shown as HH:mm in the default time zone. Programme times are epoch
 * seconds, multiplied by 1000 for formatting and for comparing with the clock.
 */
package fr.nextv.atv.scenes.live.fragments.channel_details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.data.EpgSourceService
import app.di.injection
import app.livetv.dialogs.ListDialog
import app.source.ProviderClient
import com.knock.market.R
import fr.nextv.atv.utils.showError
import kotlinx.coroutines.launch
import org.kodein.di.*
import java.text.SimpleDateFormat

/** The channel's programmes from the EPG source; a past one of a channel with catch-up plays from the archive. */
class ChannelEpgDialog : ListDialog() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val time = SimpleDateFormat("HH:mm")
        val id = requireArguments().getLong("channel_id")
        lifecycleScope.launch {
            runCatching {
                // first throws when no channel has the id, and a null epgId throws too. Both
                // failures end in the error shown to the parent fragment.
                val channel = injection.direct.instance<ProviderClient>().channels().first { it.id == id }
                channel to injection.direct.instance<EpgSourceService>().programmes(channel.epgId!!)
            }.onSuccess { (channel, programmes) ->
                for (p in programmes) row(p.title, "${time.format(p.start * 1000)} - ${time.format(p.end * 1000)}") {
                    // Only rows for programmes that have already ended, on channels keeping at
                    // least one archive day, navigate. Clicks on other rows do nothing.
                    if (p.end * 1000 < System.currentTimeMillis() && channel.archiveDays > 0) NavHostFragment.findNavController(this@ChannelEpgDialog)
                        .navigate(R.id.catchup_player, bundleOf("channel" to channel, "start" to p.start, "end" to p.end))
                }
            }.onFailure { showError(10, parentFragment, it) }
        }
    }
}
