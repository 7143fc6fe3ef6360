package fr.nextv.atv.scenes.live.fragments.channel_details

import androidx.fragment.app.DialogFragment

/** Lists the programmes of the channel given as "channel_id" (issue 7). */
class ChannelEpgDialog : DialogFragment()
