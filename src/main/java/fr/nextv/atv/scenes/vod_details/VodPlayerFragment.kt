/*
 * Plays one movie. The URL comes from the "stream_id" and "extension" arguments, and the
 * controller is tied to the view's lifecycle. The overlay shows the title and a button that moves
 * to the next aspect ratio. When the view is destroyed, the share watched is saved for a title
 * already on the resume list, and then the player stops.
 */
package fr.nextv.atv.scenes.vod_details

import android.os.Bundle
import android.view.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.actions.ActionLambda
import app.di.injection
import app.source.ProviderClient
import com.knock.market.R
import org.kodein.di.direct
import org.kodein.di.instance
import player.PlayerController
import player.VodPlayerInflater
import video.AspectRatio
import fr.nextv.atv.scenes.vod.*
import model.Vod

class VodPlayerFragment : Fragment() {
    var playerController: PlayerController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val b = VodPlayerInflater.inflate(inflater, container, false)
        // Kept in a field so onDestroyView can read the position before stopping.
        val controller = PlayerController(requireContext()).also { playerController = it }
        controller.attach(b.playerView, viewLifecycleOwner.lifecycleScope)
        val args = requireArguments()
        b.overlay.title.text = args.getString("name")
        b.overlay.aspectRatio.setText(R.string.aspect_ratio)
        b.overlay.aspectRatio.setOnClickListener {
            val ratios = AspectRatio.values()
            // Picks the next ratio and wraps, so the last one leads back to the first;
            // ActionLambda kind 27 applies it.
            ActionLambda(27, this, ratios[(controller.videoSettings.aspectRatio.value.ordinal + 1) % ratios.size])()
        }
        // Both arguments are required; a missing one throws at !!.
        controller.play(injection.direct.instance<ProviderClient>().movieUrl(args.getString("stream_id")!!, args.getString("extension")!!))
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A movie on the resume list keeps the share of it watched.
        val vod = requireArguments().getSerializable("vod") as Vod?
        playerController?.player?.takeIf { vod != null && it.duration > 0 && store.items(PENDING).any { p -> p.first == vod.id } }
            ?.let { store.put(PENDING, vod!!.id, vod, minOf(100, it.currentPosition * 100 / it.duration).toInt()) }
        // Stops only after the position has been read.
        playerController?.stop()
    }
}
