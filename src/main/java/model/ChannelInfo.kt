package model

import kotlinx.datetime.Instant

/** A channel with one of its programmes (the catch-up player's input). */
data class ChannelInfo(val channel: Channel, val program: Program)

data class Program(val start: Instant, val end: Instant)
