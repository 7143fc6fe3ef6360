/*
 * Applies the app preferences to an OkHttp builder through a DNS resolver and a request
 * interceptor. Both read the preferences on each lookup or request rather than once. A changed
 * setting therefore applies to later calls without rebuilding the client.
 */
package app.data

import app.model.DnsMode
import java.net.Inet4Address
import java.net.InetAddress
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

fun AppPreferences.configure(builder: OkHttpClient.Builder) {
    // The DNS-over-HTTPS resolver is built lazily, on the first lookup made in that mode.
    val cloudflare by lazy { DnsOverHttps.Builder().client(OkHttpClient()).url("https://cloudflare-dns.com/dns-query".toHttpUrl()).build() }
    builder.dns(object : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            val found = when (network.dnsMode) {
                DnsMode.System -> Dns.SYSTEM
                DnsMode.Cloudflare -> cloudflare
            }.lookup(hostname)
            // With IPv6 off, every address that is not IPv4 is dropped.
            return if (network.ipv6) found else found.filterIsInstance<Inet4Address>()
        }
    })
    builder.addInterceptor { chain ->
        val request = chain.request().newBuilder()
        if (userAgent.isNotEmpty()) request.header("User-Agent", userAgent)
        // The Host header is set only when DNS over HTTPS is in use and the option is on.
        if (network.dnsMode != DnsMode.System && network.hostHeader) request.header("Host", chain.request().url.host)
        chain.proceed(request.build())
    }
}
