package fr.nextv.atv.databinding

// Bindings of the same layout under the names their screens use.
typealias AdaptiveChannelCardBinding = RegularChannelCardBinding
typealias FragmentFilterCategoriesBinding = FragmentHomeBinding
typealias FragmentHorizontalExplorerBinding = FragmentHomeBinding
typealias FragmentRootTvBinding = FragmentHomeBinding
