package fr.nextv.atv.scenes.vod_details

import androidx.fragment.app.Fragment
import player.PlayerController

/** Plays a movie (issue 8). */
class VodPlayerFragment : Fragment() {
    var playerController: PlayerController? = null
}
