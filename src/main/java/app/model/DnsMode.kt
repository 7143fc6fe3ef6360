package app.model

/** How host names are resolved: the system's resolver, or DNS over HTTPS. */
enum class DnsMode { System, Cloudflare }
