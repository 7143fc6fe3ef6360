package fr.nextv.atv.scenes.catchup_player

import androidx.fragment.app.Fragment
import player.PlayerController

/** Plays a past programme (issue 8). */
class CatchupPlayerFragment : Fragment() {
    var playerController: PlayerController? = null
}
