package fr.nextv.atv.scenes.actor

import androidx.fragment.app.Fragment

/** The actor page (issue 9). */
class ActorFragment : Fragment()
