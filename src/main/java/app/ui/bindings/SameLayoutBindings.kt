package app.ui.bindings

// Bindings of the regular VOD card layout (cover and title) under the names their cards use.
typealias ActorCardBinding = RegularVodCardBinding
typealias RelatedVodCardBinding = RegularVodCardBinding
