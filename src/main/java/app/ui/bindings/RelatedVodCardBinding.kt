package app.ui.bindings

// The same card layout as a regular VOD card.
typealias RelatedVodCardBinding = RegularVodCardBinding
