/*
 * The home row types, which the default home rows setting lists in this order.
 */
package app.model

enum class HomeRowType { TrendingMovies, TrendingSeries, PendingVod, PendingChannel, RecentlyAddedVod, FavoriteVod, LiveGroups }
