package fr.nextv.atv.scenes.settings

import androidx.fragment.app.Fragment

/** Where the EPG source is set (issue 6). */
class EpgSourcePage : Fragment()
