package fr.nextv.atv.scenes.live.fragments.channel_details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.di.injection
import app.livetv.dialogs.ListDialog
import app.source.ProviderClient
import fr.nextv.atv.scenes.live.showError
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import java.text.SimpleDateFormat

class ChannelEpgDialog : ListDialog() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val time = SimpleDateFormat("HH:mm")
        lifecycleScope.launch {
            runCatching { injection.direct.instance<ProviderClient>().shortEpg(requireArguments().getLong("channel_id")) }
                .onSuccess { for (p in it) row(p.title, "${time.format(p.start * 1000)} - ${time.format(p.end * 1000)}") }
                .onFailure { showError(10, parentFragment, it) }
        }
    }
}
