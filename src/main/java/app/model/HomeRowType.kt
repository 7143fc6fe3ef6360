package app.model

/** The kinds of row the Home tab can show. */
enum class HomeRowType { TrendingMovies, TrendingSeries, PendingVod, PendingChannel, RecentlyAddedVod, FavoriteVod, LiveGroups }
