/*
 * Plays a past programme of a channel from the provider's catch-up archive. The fragment reads the
 * channel and the programme's start and end from its arguments. It attaches a PlayerController to
 * the player view for the view's lifetime and adds one button per track menu entry. The view model
 * turns the programme into a catch-up URL and hands it to the controller.
 */
package fr.nextv.atv.scenes.catchup_player

import android.os.Bundle
import android.view.*
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di.injection
import app.source.ProviderClient
import com.knock.market.R
import fr.nextv.atv.databinding.FragmentCatchupPlayerBinding
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import menu.TrackMenuItem
import model.*
import org.kodein.di.direct
import org.kodein.di.instance
import player.*

class CatchupPlayerViewModel(private val controller: PlayerController, private val provider: ProviderClient) {
    // The URL takes the channel id, the start in epoch seconds and the length in whole minutes, so
    // a 20:00 to 21:30 programme gives 90. Any error comes back as a failed Result instead of
    // being thrown.
    fun play(info: ChannelInfo) = runCatching {
        val p = info.program
        controller.play(provider.catchupUrl(info.channel.id, p.start.epochSeconds, (p.end - p.start).inWholeMinutes.toInt()))
    }

    fun stop() = controller.stop()
}

class CatchupPlayerFragment : Fragment() {
    var playerController: PlayerController? = null
    var binding: FragmentCatchupPlayerBinding? = null
    var viewModel: CatchupPlayerViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) =
        FragmentCatchupPlayerBinding(inflater.inflate(R.layout.fragment_catchup_player, container, false)).also { binding = it }.root

    override fun onViewCreated(view: View, state: Bundle?) {
        val controller = PlayerController(requireContext()).also { playerController = it }
        val b = binding!!
        controller.attach(b.playerView, viewLifecycleOwner.lifecycleScope)
        viewModel = CatchupPlayerViewModel(controller, injection.direct.instance())
        TrackMenuItem.values().forEach { t ->
            (b.infoText.parent as ViewGroup).addView(Button(context).apply { text = t.name; setOnClickListener { lifecycleScope.launch { loadTrackMenu(t) } } })
        }
        val args = requireArguments()
        // Without a channel argument info stays null. Start and end are read as epoch seconds.
        val info = (args.getSerializable("channel") as Channel?)?.let {
            ChannelInfo(it, Program(Instant.fromEpochSeconds(args.getLong("start")), Instant.fromEpochSeconds(args.getLong("end"))))
        }
        viewLifecycleOwner.lifecycleScope.launch { updateChannelInfo(info) }
    }

    /**
     * The player is stopped and the binding dropped together with the view, because both belong to
     * the view's lifetime.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerController?.stop()
        binding = null
    }
}
