/*
 * How host names are resolved: by the system resolver or by DNS over HTTPS.
 */
package app.model

enum class DnsMode { System, Cloudflare }
